/*
 * Provides RSA key handling and PKCS#1 v1.5 encryption on the standard JCA classes. Keys come from
 * Base64 X.509 or PKCS#8 text, from PEM-style streams through readKeyText, or from decimal modulus
 * and exponent strings. There are two encryption paths. encryptWithKey and decryptWithKey split
 * data into blocks sized by the static block fields and encode with FileBase64Utils. rsaCipher and
 * its wrappers process a single block and use android Base64. Most methods catch exceptions, print
 * the stack trace and return null, false or an empty string instead of throwing.
 */
package app.util;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class RsaUtils {
    public static final String TAG = "d8.j0";

    /**
     * 随机生成RSA密钥对(默认密钥长度为1024)
     */
    public static KeyPair generateKeyPair() {
        // The key size is in bits. The 117- and 128-byte block fields below match keys of this
        // size.
        return generateKeyPairWithSize(1024);
    }

    /**
     * Chains Base64 X.509 parsing with the chunked encryptWithKey. Any failure along the way ends
     * as null, because both callees catch their own errors and this catch covers the rest.
     */
    public static String encryptWithPublicKey(String publicKey, String content) {
        try {
            PublicKey publicKeyObj = parsePublicKey(publicKey);
            return encryptWithKey(publicKeyObj, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Despite the throws clause, every exception from decoding or key building is caught here, so
     * a bad key string returns null instead of throwing.
     */
    public static PublicKey parsePublicKey(String pubLicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        try {
            byte[] keyData = FileBase64Utils.base64Decode(pubLicKey);
            return parsePublicKeyBytes(keyData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Unlike parsePublicKey, this lets a malformed spec propagate as InvalidKeySpecException.
     */
    public static PublicKey parsePublicKeyBytes(byte[] keyData) throws NoSuchAlgorithmException, InvalidKeySpecException {
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyData);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKeyObj = keyFactory.generatePublic(x509KeySpec);
        return publicKeyObj;
    }

    /**
     * IOException and NullPointerException are rethrown as a plain Exception with a message; a
     * null stream fails when readKeyText builds its reader. A key body that does not parse returns
     * null, because parsePublicKey swallows that error.
     */
    public static PublicKey readPublicKey(InputStream publicKeyStream) throws Exception {
        try {
            String keyText = readKeyText(publicKeyStream);
            return parsePublicKey(keyText);
        } catch (IOException e) {
            throw new Exception("公钥数据流读取错误");
        } catch (NullPointerException e) {
            throw new Exception("公钥输入流为空");
        }
    }

    /**
     * BigInteger(String) parses both numbers as decimal, so a non-numeric string throws
     * NumberFormatException to the caller.
     */
    public static PublicKey buildPublicKey(String modulusString, String exponentString) throws NoSuchAlgorithmException, InvalidKeySpecException {
        BigInteger modulus = new BigInteger(modulusString);
        BigInteger exponent = new BigInteger(exponentString);
        RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(modulus, exponent);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(rsaPublicKeySpec);

        return publicKey;
    }

    /**
     * Uses the same decimal parsing as buildPublicKey. The modulus and private exponent alone,
     * with no CRT parts, are enough for RSAPrivateKeySpec.
     */
    public static PrivateKey buildPrivateKey(String modulusString, String exponentString) throws NoSuchAlgorithmException, InvalidKeySpecException {
        BigInteger modulusBigInteger = new BigInteger(modulusString);
        BigInteger exponentBigInteger = new BigInteger(exponentString);
        RSAPrivateKeySpec rsaPrivateKeySpec = new RSAPrivateKeySpec(modulusBigInteger, exponentBigInteger);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(rsaPrivateKeySpec);
        return privateKey;
    }

    /**
     * Encrypts content in chunks so that text longer than one RSA block can be handled. The
     * platform-default bytes of content are read encryptBlockSize bytes at a time, each chunk goes
     * through its own doFinal, and the ciphertext blocks are joined before Base64. Example with a
     * 1024-bit key and 250 bytes: chunks of 117, 117 and 16 give three 128-byte blocks, 384 bytes
     * before encoding. Any exception returns null.
     */
    public static String encryptWithKey(Key key, String content) {
        try {
            // One cipher serves every chunk, because doFinal resets it to its initialized state
            // after each call.
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plainBytes = content.getBytes();
            ByteArrayInputStream bais = new ByteArrayInputStream(plainBytes);
            byte[] buffer = new byte[encryptBlockSize];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len = 0;
            while ((len = bais.read(buffer)) != -1) {
                byte[] encodeContent;
                // A full chunk passes the shared buffer itself. This works because doFinal is done
                // with the buffer before the next read overwrites it.
                if (encryptBlockSize == len) {
                    encodeContent = buffer;
                } else {
                    // A short final chunk is copied into an exact-length array, so the padding
                    // covers only the real bytes.
                    encodeContent = new byte[len];
                    for (int i = 0; i < len; i++) {
                        encodeContent[i] = buffer[i];
                    }
                }
                // Each chunk becomes exactly one key-length ciphertext block, which is why
                // decryptWithKey can split on decryptBlockSize.
                byte[] encryptedData = cipher.doFinal(encodeContent);
                baos.write(encryptedData);
            }
            byte[] encryptedBytes = baos.toByteArray();
            return FileBase64Utils.encodeBase64(encryptedBytes);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Parses defaultPrivateKey as Base64 PKCS#8 text on each call; if that parse fails, the result
     * is null.
     */
    public static String decryptWithDefaultKey(String content) {
        return decryptWithPrivateKey(defaultPrivateKey, content);
    }

    /**
     * Uses the embedded X.509 public key through the chunked path, so decryptWithKey with the
     * matching private key reads the result back.
     */
    public static String encryptWithDefaultKey(String content) {
        return encryptWithPublicKey(defaultPublicKey, content);
    }

    /**
     * Reverses encryptWithKey. It Base64-decodes content, then decrypts decryptBlockSize bytes at
     * a time, one ciphertext block per encrypted chunk. In the 384-byte example, three 128-byte
     * reads give back 117 + 117 + 16 = 250 plaintext bytes. The text is built with the platform
     * default charset, matching the getBytes() call in encryptWithKey.
     */
    public static String decryptWithKey(Key key, String content) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] cryptBytes = FileBase64Utils.base64Decode(content);
            ByteArrayInputStream bais = new ByteArrayInputStream(cryptBytes);
            byte[] buffer = new byte[decryptBlockSize];
            int len = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while ((len = bais.read(buffer)) != -1) {
                byte[] decodeContent;
                if (decryptBlockSize == len) {
                    decodeContent = buffer;
                } else {
                    decodeContent = new byte[len];
                    for (int i = 0; i < len; i++) {
                        decodeContent[i] = buffer[i];
                    }
                }
                byte[] plain = cipher.doFinal(decodeContent);
                baos.write(plain);
            }
            return new String(baos.toByteArray());
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptWithEmbeddedKey(String data) throws Exception {
        // There is no chunking here, unlike encryptWithKey. The UTF-8 bytes of data must fit in
        // one RSA block, and failures are thrown to the caller. PKCS#1 v1.5 padding is named
        // explicitly, as in encryptWithKey.
        final byte[] publicKeyBytes = Base64.decode(defaultPublicKey, Base64.DEFAULT);
        final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        final X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
        final PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);

        final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        final byte[] encryptedByteArray = cipher.doFinal(data.getBytes("UTF-8"));
        // Base64.DEFAULT wraps the output with line breaks and ends it with a newline.
        final String encryptedBase64String = Base64.encodeToString(encryptedByteArray, Base64.DEFAULT);

        return encryptedBase64String;
    }


    /**
     * Decrypting with a public key undoes encryptWithPrivateKey; both run through the same chunked
     * helpers.
     */
    public static String decryptWithPublicKey(String publicKey, String content) {
        try {
            Key key = parsePublicKey(publicKey);
            return decryptWithKey(key, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Performs private-key encryption through the chunked path; decryptWithPublicKey is its
     * counterpart.
     */
    public static String encryptWithPrivateKey(String key, String content) {
        try {
            PrivateKey privateKey = parsePrivateKey(key);
            return encryptWithKey(privateKey, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A key that fails to parse comes back as null, and decryptWithKey's own catch then turns the
     * whole call into null.
     */
    public static String decryptWithPrivateKey(String key, String content) {
        try {
            Key priKey = parsePrivateKey(key);
            return decryptWithKey(priKey, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null only when no RSA provider exists. An unsupported size passed to initialize
     * throws the unchecked InvalidParameterException instead.
     */
    public static KeyPair generateKeyPairWithSize(int keyLength) {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
            keyGen.initialize(keyLength);
            KeyPair keyPair = keyGen.genKeyPair();
            return keyPair;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * PKCS8格式的私钥文本解析
     *
     * @param content PKCS8格式的私钥文本(Base64)
     */
    public static PrivateKey parsePrivateKey(String content) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Catches everything, so the declared exceptions never reach the caller and a bad key
        // returns null.
        try {
            byte[] keyData = FileBase64Utils.base64Decode(content);
            PrivateKey privateKey = parsePrivateKeyBytes(keyData);
            return privateKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Performs the same PKCS#8 parse as parsePrivateKey but with android Base64. Malformed Base64
     * makes Base64.decode throw IllegalArgumentException, which this method does not catch.
     */
    public static PrivateKey parsePkcs8PrivateKey(String pkcs8PrivateKey) {
        byte[] buffer = Base64.decode(pkcs8PrivateKey, Base64.DEFAULT);
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(buffer);
        KeyFactory keyFactory = null;
        try {
            keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePrivate(pkcs8KeySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * PKCS8格式的私钥字节数组解析
     *
     * @param keyData 私钥文本的字节数组
     */
    public static PrivateKey parsePrivateKeyBytes(byte[] keyData) throws NoSuchAlgorithmException, InvalidKeySpecException {
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyData);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        return privateKey;
    }

    /**
     * Read errors and a null stream are rethrown with a message. A body that does not parse as
     * PKCS#8 returns null, because parsePrivateKey catches that error.
     */
    public static PrivateKey readPrivateKey(InputStream privateKeyStream) throws Exception {
        try {
            String keyText = readKeyText(privateKeyStream);
            return parsePrivateKey(keyText);
        } catch (IOException e) {
            throw new Exception("私钥数据读取错误");
        } catch (NullPointerException e) {
            throw new Exception("私钥输入流为空");
        }
    }

    // Skips the "-----BEGIN/END-----" header lines of a key file
    public static String readKeyText(InputStream inputStream) throws IOException {
        // Lines whose first character is '-' are dropped, and each kept line is followed by '\r'.
        // The result is therefore the Base64 body with carriage returns between its lines.
        BufferedReader keyReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder sb = new StringBuilder();
        String readString = null;
        while ((readString = keyReader.readLine()) != null) {
            if (readString.charAt(0) == '-') {
                continue;
            } else {
                sb.append(readString);
                sb.append('\r');
            }
        }
        return sb.toString();
    }

    /**
     * Performs a single-block decrypt through rsaCipher and turns the bytes into text with the
     * platform default charset.
     */
    public static String decryptStringWithPrivateKey(String base64Data, PrivateKey privateKey) {
        byte[] plainData = decryptBase64Bytes(base64Data, privateKey);
        return new String(plainData);
    }

    /**
     * The counterpart for data that was encrypted with a private key.
     */
    public static String decryptStringWithPublicKey(String base64Data, PublicKey publicKey) {
        byte[] plainData = decryptBase64Bytes(base64Data, publicKey);
        return new String(plainData);
    }

    public static String defaultPrivateKey = "YOUR_RSA_PRIVATE_KEY";


    /**
     * Base64 X.509 public key read by encryptWithDefaultKey, encryptWithEmbeddedKey and
     * encryptMobileParams.
     */
    public static String defaultPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDGHQVkAXVtoT7Apv0r0nfIt7VQZBsB19d2Q4Y8XLcWdxFp3kOj+2dfWSDsT9GpqNLEgAt5VMtGkwcvvtg8e7T1PkIyisC4zlfCAw1uCuU6Y6pi6XdIMVUIqjDizm7iuceQRfY1gtZjYe/jMYPdk/KwxNAV16U+LtTHk865GwR6XQIDAQAB";

    /**
     * Signs with defaultPrivateKey and fixes the text encoding to UTF-8.
     */
    public static String signWithDefaultKey(String content) {
        String charset = "UTF-8";
        return signData(content, defaultPrivateKey, charset);
    }

    /**
     * Works like parsePublicKey but with android Base64. It catches only the two key-factory
     * exceptions and returns null on those.
     */
    public static PublicKey parseX509PublicKey(String x509PublicKey) {
        byte[] buffer = Base64.decode(x509PublicKey, Base64.DEFAULT);
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(buffer);
        try {
            return KeyFactory.getInstance("RSA").generatePublic(x509KeySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prints the key's bit length and its decimal modulus and exponent to standard output. A key
     * that is not RSA fails the cast with ClassCastException.
     */
    public static void printPublicKey(PublicKey publicKey) {
        RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
        System.out.println("----------RSAPublicKey----------");
        System.out.println("Modulus.length=" + rsaPublicKey.getModulus().bitLength());
        System.out.println("Modulus=" + rsaPublicKey.getModulus().toString());
        System.out.println("PublicExponent.length="+ rsaPublicKey.getPublicExponent().bitLength());
        System.out.println("PublicExponent=" + rsaPublicKey.getPublicExponent().toString());
    }

    public static void printPrivateKey(PrivateKey privateKey) {
        RSAPrivateKey rsaPrivateKey = (RSAPrivateKey) privateKey;
        System.out.println("----------RSAPrivateKey ----------");
        System.out.println("Modulus.length=" + rsaPrivateKey.getModulus().bitLength());
        System.out.println("Modulus=" + rsaPrivateKey.getModulus().toString());
        System.out.println("PrivateExponent.length=" + rsaPrivateKey.getPrivateExponent().bitLength());
        System.out.println("PrivatecExponent=" + rsaPrivateKey.getPrivateExponent().toString());
    }

    /**
     * Decodes the PKCS#8 text, signs the content bytes in the given charset and returns the Base64
     * signature. Any exception, including an unsupported charset, prints a trace and returns null.
     */
    public static String signData(String content, String privateKeyStr, String charset) {
        try {
            byte[] buffer = FileBase64Utils.base64Decode(privateKeyStr);
            PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);

            java.security.Signature privateSig = java.security.Signature.getInstance("");
            privateSig.initSign(privateKey);
            privateSig.update(content.getBytes(charset));
            byte[] sign = privateSig.sign();

            return FileBase64Utils.encodeBase64(sign);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * RSA验签名检查
     * @param content   待签名数据
     * @param sign      签名值
     * @param publicKey 分配给开发商公钥
     * @param charset   字符集
     * @return 布尔值
     */
    public static boolean verifySignature(String content, String sign, String publicKey, String charset) {
        // Every failure, from key decoding to verification errors, returns false, so false does
        // not tell a bad signature apart from bad input.
        try {
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            byte[] encodedKey = FileBase64Utils.base64Decode(publicKey);
            PublicKey pubKey = keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));

            java.security.Signature signature = java.security.Signature.getInstance("");
            signature.initVerify(pubKey);
            signature.update(content.getBytes(charset));
            return signature.verify(FileBase64Utils.base64Decode(sign));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Encrypts a fixed sample string with the embedded public key through the chunked path and
     * prints the Base64 result.
     */
    public static void printEncryptedSample(String... args) {
        String str = "mobile13800000000nonce8JObQ9tVyQXOdVATz2smsType6timestamp15961797731134UTwT4oMgCofZZrDEsmvWQ==";
        try {

            String afterencrypt = encryptWithPublicKey(defaultPublicKey, str);
            System.out.println("afterencrypt=" + afterencrypt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a JSON object with mobile and timestamp, encrypts its text with the embedded key
     * through the chunked path, and URL-encodes the Base64 so that '+', '/' and '=' survive in a
     * query string. URLEncoder.encode(String) uses the platform default charset. Any exception
     * returns an empty string.
     */
    public static String encryptMobileParams(String mobile, long timestamp) {
        try {
            JSONObject json = new JSONObject();
            json.put("mobile", mobile);
            json.put("timestamp", timestamp);
            return URLEncoder.encode(encryptWithDefaultKey(json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static final String EMPTY_STRING = "";
    /**
     * Used only by encryptWithKey and decryptWithKey. The other helpers name the same padding
     * themselves.
     */
    public static String transformation = "RSA/ECB/PKCS1Padding";
    //默认允许加解密的字串大小
    public static int decryptBlockSize = 128;
    /**
     * encryptBlockSize is 11 bytes smaller than decryptBlockSize because PKCS#1 v1.5 padding takes
     * at least 11 bytes of each block, and 128 is the block length of a 1024-bit key. A key of
     * another size needs both values changed, since encryptWithKey and decryptWithKey read these
     * fields on every call.
     */
    public static int encryptBlockSize = 117;

    /**
     * There is no chunking here: plainData must fit in one block, 117 bytes for a 1024-bit key, or
     * rsaCipher returns null.
     */
    public static String encryptToBase64(byte[] plainData, PublicKey key) {
        byte[] encryptedData = rsaCipher(plainData, key, Cipher.ENCRYPT_MODE);
        String base64Data = Base64.encodeToString(encryptedData, Base64.DEFAULT);
        return base64Data;
    }

    /**
     * Base64-decodes the input, then decrypts it as a single block with the private key; a cipher
     * failure returns null from rsaCipher.
     */
    public static byte[] decryptBase64Bytes(String encryptedData, PrivateKey privateKey) {
        byte[] encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT);
        byte[] decryptData = rsaCipher(encryptedBytes, privateKey, Cipher.DECRYPT_MODE);
        return decryptData;
    }

    /**
     * Decodes the plaintext in the named charset; an unknown charset name returns null.
     */
    public static String decryptToString(String encryptedData, PrivateKey privateKey, String charset) {
        try {
            byte[] decryptedBytes = decryptBase64Bytes(encryptedData, privateKey);
            return new String(decryptedBytes, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The private-key overload; its output is read back by decryptBase64Bytes with the matching
     * public key.
     */
    public static String encryptToBase64(byte[] plainData, PrivateKey key) {
        byte[] encryptedData = rsaCipher(plainData, key, Cipher.ENCRYPT_MODE);
        String base64Data = Base64.encodeToString(encryptedData, Base64.DEFAULT);
        return base64Data;
    }

    public static byte[] decryptBase64Bytes(String encryptedData, PublicKey publicKey) {
        byte[] encryptedBytes = Base64.decode(encryptedData, Base64.DEFAULT);
        byte[] decryptData = rsaCipher(encryptedBytes, publicKey, Cipher.DECRYPT_MODE);
        return decryptData;
    }

    public static String decryptToString(String encryptedData, PublicKey publicKey, String charset) {
        try {
            byte[] decryptedBytes = decryptBase64Bytes(encryptedData, publicKey);
            return new String(decryptedBytes, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * A single doFinal with PKCS#1 v1.5 padding, so data must fit in one block. The third argument
     * selects encryption or decryption, and any cipher error returns null.
     */
    public static byte[] rsaCipher(byte[] data, Key key, int decryptMode) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(decryptMode, key);
            byte[] decryptData = cipher.doFinal(data);
            return decryptData;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
