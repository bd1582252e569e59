/*
 * Converts between files, byte arrays and Base64 text: readFileBase64 reads a whole file and
 * encodes it with android.util.Base64, and writeFileFromBase64 decodes a string and writes the
 * bytes to a path. A second pair round-trips strings through Base64Codec, using the platform
 * default charset in both directions.
 */
package app.util;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import codec.Base64Codec;

/**
 * <p>
 * 文件与Base64字符串互相转换
 * </p>
 */
public class FileBase64Utils {
    /**
     * 文件读写缓冲区大小
     */
    public static final int BUFFER_SIZE = 1024;

    /**
     * <p>
     * 读取文件内容，作为Base64字符串返回
     * </p>
     */
    public static String readFileBase64(String filePath) throws Exception {

        // 字节数组
        byte[] buffer = readFileBytes(filePath);

        return encodeBase64(buffer);

    }

    public static String encodeWithCodec(String str) {
        byte[] target = str.getBytes();

        Base64Codec encoder = new Base64Codec();

        byte[] encodeBytes = encoder.encode(target);

        return new String(encodeBytes);
    }


    public static String decodeWithCodec(String str) {
        byte[] target = str.getBytes();

        Base64Codec encoder = new Base64Codec();

        byte[] encodeBytes = encoder.decode(target);

        return new String(encodeBytes);
    }


    public static byte[] readFileBytes(String filePath) throws Exception {
        // A missing file yields an empty array rather than an exception, so encoding it gives
        // empty text.
        byte[] buffer = {};
        File file = new File(filePath);
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(2048);
            byte[] b = new byte[BUFFER_SIZE];
            int n;
            // 读取文件内容
            while ((n = fis.read(b)) != -1) {
                // The last read can return fewer than BUFFER_SIZE bytes, so only the n bytes
                // actually read are copied.
                bos.write(b, 0, n);
                bos.flush();
            }
            bos.close();
            fis.close();
            buffer = bos.toByteArray();
        }
        return buffer;
    }

    public static String encodeBase64(byte[] bytes) throws Exception {
        // DEFAULT wraps the output with a line break every 76 characters and adds a trailing one,
        // so inputs longer than 57 bytes produce multi-line text.
        return new String(Base64.encode(bytes, Base64.DEFAULT));
    }

    public static void writeFileFromBase64(String filePath, String base64Str) throws Exception {
        byte[] bytes = base64Decode(base64Str);
        writeBytesToFile(bytes, filePath);
    }

    /**
     * <p>
     * 把字节数组保存为一个文件
     * </p>
     */

    public static void writeBytesToFile(byte[] b, String outputFile) throws Exception {
        InputStream bais = new ByteArrayInputStream(b);
        File file = new File(outputFile);
        // Missing parent directories are created first; FileOutputStream then truncates any
        // existing file, so its content is replaced.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        file.createNewFile();
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead = 0;
        while ((bytesRead = bais.read(buffer)) != -1) {
            out.write(buffer, 0, bytesRead);
            out.flush();
        }
        out.close();
        bais.close();
    }

    public static byte[] base64Decode(String base64) throws Exception {
        // DEFAULT decoding accepts the line breaks that encodeBase64 emits.
        return Base64.decode(base64.getBytes(), Base64.DEFAULT);
    }
}
