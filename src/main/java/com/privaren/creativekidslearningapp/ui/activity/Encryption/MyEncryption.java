/*
 * Encrypts or decrypts a whole input stream with AES in CBC mode with PKCS5 padding and writes the
 * result to an output stream. Both methods take the key and IV from the UTF-8 bytes of two
 * strings, wrap the caller's output in a CipherOutputStream, copy the input through it in
 * 1024-byte chunks, and close the output in finally; the input stream is left open for the caller.
 */
package com.privaren.creativekidslearningapp.ui.activity.Encryption;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class MyEncryption {
    private static final int READ_WRITE_BLOCK_BUFFER = 1024;
    private static final String ALGO_SECRET_KEY = "AES";
    private static final String ALGO_TO_ENCRIPYTOR = "AES/CBC/PKCS5Padding";

    /**
     * The UTF-8 key bytes must be 16, 24 or 32 long for AES, and the salt bytes 16 long for the
     * CBC IV, or init throws; output grows to the next multiple of 16, so 20 input bytes give 32
     * and 16 give 32.
     */
    public static void encryptfile(final String key, final String salt, final InputStream _IN, OutputStream _OUT)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IOException {
        
        OutputStream out = null;
        try {

            IvParameterSpec ivparameterspec = new IvParameterSpec(salt.getBytes("UTF-8"));
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes("UTF-8"), ALGO_SECRET_KEY);

            Cipher cipher = Cipher.getInstance(ALGO_TO_ENCRIPYTOR);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivparameterspec);
            // Closing this wrapper is what writes the final padded block and closes _OUT, so the
            // finally block is required for complete output.
            out = new CipherOutputStream(_OUT, cipher);

            final byte[] bytes = new byte[READ_WRITE_BLOCK_BUFFER];
            // Copies until read returns -1 at end of input.
            for (int length = 0; (length = _IN.read(bytes)) > 0; ) {
                out.write(bytes, 0, length);
            }

        } finally {
            // If setup threw before the wrapper existed, _OUT is closed directly.
            if (out != null) {
                out.close();
            } else {
                /* Cipher setup failed, close the raw output stream */
                _OUT.close();
            }
        }
    }

    /**
     * Needs the same key and salt strings that encrypted the data.
     */
    public static void decryptfile(final String key, final String salt, final InputStream _IN, OutputStream _OUT)
            throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException, IOException {
    
        OutputStream out = null;

        try {

            IvParameterSpec ivParameterSpec = new IvParameterSpec(salt.getBytes("UTF-8"));
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes("UTF-8"), ALGO_SECRET_KEY);

            Cipher cipher = Cipher.getInstance(ALGO_TO_ENCRIPYTOR);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);

            out = new CipherOutputStream(_OUT, cipher);

            final byte[] bytes = new byte[READ_WRITE_BLOCK_BUFFER];
            for (int length = 0; (length = _IN.read(bytes)) > 0; ) {
                out.write(bytes, 0, length);
            }
        
        } finally {
            if (out != null) {
                out.close();
            } else {
                /* Cipher setup failed, close the raw output stream */
                _OUT.close();
            }
        }
    }

}
