package com.esri.arcgisruntime.http.request;

import com.esri.arcgisruntime.support.net.http.HttpRequest;
import com.esri.arcgisruntime.impl.util.StringUtils;
import com.esri.arcgisruntime.io.RemoteResource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.hc.core5.http.NameValuePair;
import org.apache.hc.core5.http.message.BasicNameValuePair;

/** Revoke token. */
public class RevokeTokenRequest extends BaseRequest<Boolean> {
  public static final String OAUTH_REVOKE_TOKEN_ENDPOINT = "%s/sharing/rest/oauth2/revokeToken?f=json";

  public enum TokenType {
    ACCESS_TOKEN,
    REFRESH_TOKEN;
  }

  public final String mClientId;
  public final String mToken;
  public final TokenType mTokenType;
  public final String mCodeVerifier;

  /**
   * Constructor to revoke token.
   *
   * @param remoteResource the resource that the request will be executed on.
   * @param clientId the clientId.
   * @param token the token.
   * @param tokenType the type of token
   * @param codeVerifier the code verifier to use in pkce.
   */
  public RevokeTokenRequest(final RemoteResource remoteResource, final String clientId, final String token,
      TokenType tokenType, String codeVerifier) {
    super(null, remoteResource, null);
    this.mClientId = clientId;
    this.mToken = token;
    this.mTokenType = tokenType;
    this.mCodeVerifier = codeVerifier;
  }

  @Override
  public String getUrl() {
    // Only the portal root is kept from the resource URL before the fixed path is added.
    String portalLink = StringUtils.extractPortalUrl(mUrl);
    portalLink = UrlUtils.normalizeUrl(portalLink);
    return String.format(OAUTH_REVOKE_TOKEN_ENDPOINT, portalLink);
  }

  @Override
  public HttpRequest buildRequest() throws IOException {
    List<NameValuePair> params = new ArrayList<>();
    // ArcGIS client_id
    params.add(new BasicNameValuePair("client_id", mClientId));
    // The token to revoke.
    params.add(new BasicNameValuePair("auth_token", mToken));

    // Only refresh tokens build a request; any other type throws before anything is sent.
    switch (mTokenType) {
      case REFRESH_TOKEN:
        // Indicates that the token to revoke is a refresh token.
        params.add(new BasicNameValuePair("token_type_hint", "refresh_token"));
        // The code verifier is sent only when it is non-empty.
        if (StringUtils.isNotEmpty(mCodeVerifier))
          params.add(new BasicNameValuePair("code_verifier", mCodeVerifier));
        break;
      case ACCESS_TOKEN:
      default:
        throw new UnsupportedOperationException("Not implemented");
    }

    // Build and Upload the request.
    return createRequest(params, true);
  }

  /** Revoke token. */
  @Override
  public Boolean fetchResult() throws IOException {
    // Any response that does not throw counts as success; the body is not inspected.
    executeRequest();
    return true;
  }
}
