/*
 * Builds a multipart/form-data body from a list of name/value parameters and any file parts added
 * through addFilePart, writing it straight to an output stream. writeTo emits every parameter part
 * first, then every file part, each opened by the fixed boundary, and ends with the closing
 * boundary before flushing and closing the stream. The length is reported as unknown and
 * getContent throws, so writeTo is the only way to produce the body. File parts must be added
 * before writeTo is called to be included.
 */
package com.esri.arcgisruntime.http.request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.hc.core5.function.Supplier;
import org.apache.hc.core5.http.Header;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.NameValuePair;

/** An multipart string entity. */
public final class MultipartFormEntity implements HttpEntity {

  /**
   * Strings are turned into bytes with the platform default charset here and in writeTo.
   */
  public static final byte[] DASHDASH = "--".getBytes();
  public static final byte[] CRLF = "\r\n".getBytes();
  /**
   * getContentType names this same constant, so the header and the body delimiters always match.
   */
  public static final String BOUNDARY = "boundary_AaB03x";

  /**
   * Each header line ends in CRLF; writeTo writes one more CRLF to form the blank line before the
   * part data.
   */
  public static final String PARAM_HDR_LINE = "Content-Disposition: form-data; name=\"%s\"\r\n";
  public static final String FILE_HDR_LINE = "Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"\r\n";
  public static final String CONTENT_TYPE_LINE = "Content-Type: %s\r\n";

  /**
   * Holds one file part exactly as passed to addFilePart.
   */
  public static final class FilePart {
    public final String mName;
    public final String mContentType;
    public final String mFilename;
    public final byte[] mData;

    public FilePart(String name, String contentType, String filename, byte[] data) {
      this.mName = name;
      this.mContentType = contentType;
      this.mFilename = filename;
      this.mData = data;
    }

    public String getContentType() {
      return mContentType;
    }

    public byte[] getData() {
      return mData;
    }

    public String getFilename() {
      return mFilename;
    }

    public String getName() {
      return mName;
    }

  }

  public final List<NameValuePair> mParams;
  public final List<FilePart> mFileParts = new ArrayList<>();

  public MultipartFormEntity(List<NameValuePair> params) {
    this.mParams = params;
  }

  /**
   * Writes an opening delimiter, for example "--boundary_AaB03x" followed by CRLF.
   */
  private void writeBoundary(OutputStream stream) throws IOException {
    stream.write(DASHDASH);
    stream.write(BOUNDARY.getBytes());
    stream.write(CRLF);
  }

  /**
   * Writes the final delimiter, "--boundary_AaB03x--" followed by CRLF.
   */
  private void writeClosingBoundary(OutputStream stream) throws IOException {
    stream.write(DASHDASH);
    stream.write(BOUNDARY.getBytes());
    stream.write(DASHDASH);
    stream.write(CRLF);
  }

  @Override
  public boolean isRepeatable() {
    // Each writeTo call rebuilds the body from the retained parameters and file parts.
    return true;
  }

  @Override
  public boolean isChunked() {
    // Chunked because getContentLength reports the length as unknown.
    return true;
  }

  @Override
  public long getContentLength() {
    // -1 means unknown
    return -1;
  }

  @Override
  public String getContentType() {
    return "multipart/form-data; boundary=" + BOUNDARY;
  }

  @Override
  public String getContentEncoding() {
    return null;
  }

  @Override
  public InputStream getContent() throws IOException, IllegalStateException {
    throw new UnsupportedOperationException("This entity cannot be represented as an InputStream");
  }

  @Override
  public void writeTo(OutputStream stream) throws IOException {
    // A parameter f=json is written as the boundary line, the line Content-Disposition: form-data;
    // name="f", a blank line, then json and CRLF.
    for (NameValuePair param : mParams) {
      writeBoundary(stream);
      stream.write(String.format(PARAM_HDR_LINE, param.getName()).getBytes());
      stream.write(CRLF);
      stream.write(param.getValue().getBytes());
      stream.write(CRLF);
    }

    for (FilePart fp : mFileParts) {
      writeBoundary(stream);
      stream.write(String.format(FILE_HDR_LINE, fp.getName(), fp.getFilename()).getBytes());
      // The Content-Type line is left out when the part has no content type.
      if (fp.getContentType() != null)
        stream.write(String.format(CONTENT_TYPE_LINE, fp.getContentType()).getBytes());
      stream.write(CRLF);
      stream.write(fp.getData());
      stream.write(CRLF);
    }
    // With no parameters and no files the body is only the closing boundary.
    writeClosingBoundary(stream);
    stream.flush();
    // The caller's stream is closed here, after the flush.
    stream.close();
  }

  @Override
  public boolean isStreaming() {
    return false;
  }

  /**
   * Adds a file to the multipart string entity.
   *
   * @param name the name of the file.
   * @param contentType the Content-Type of the file.
   * @param filename the filename.
   * @param data the file content.
   */
  public void addFilePart(String name, String contentType, String filename, byte[] data) {
    // Parts are appended in call order and duplicates are kept.
    mFileParts.add(new FilePart(name, contentType, filename, data));
  }

  @Override
  public void close() throws IOException {

  }

  @Override
  public Supplier<List<? extends Header>> getTrailers() {
    return null;
  }

  @Override
  public Set<String> getTrailerNames() {
    return null;
  }
}
