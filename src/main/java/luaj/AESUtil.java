package luaj;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES encryption for scripts: CBC with the given iv, ECB without one, PKCS#5 padding; null on failure. */
public class AESUtil {

    public static byte[] encryptByte2Byte(byte[] content, String key, String iv) {
        try {
            SecretKeySpec spec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
            Cipher cipher = Cipher.getInstance(iv == null ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");
            if (iv == null)
                cipher.init(Cipher.ENCRYPT_MODE, spec);
            else
                cipher.init(Cipher.ENCRYPT_MODE, spec, new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(content);
        } catch (Exception e) {
            return null;
        }
    }

    public static String encryptString2Base64(String content, String key, String iv) {
        byte[] data = encryptByte2Byte(content.getBytes(StandardCharsets.UTF_8), key, iv);
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
