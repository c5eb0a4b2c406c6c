/*
 * Builds AesCipherImpl instances for the cipher factory interface. Encipher and decipher use CBC
 * with the caller's IV, the single-key cipher uses ECB, and none of the three pads. blockSize and
 * keySize report the 16-byte lengths from CipherConstants.
 */
package com.rsa.tokenconverter.api;

import com.rsa.Cipher;
import com.rsa.CipherException;
import com.rsa.CipherFactory;
import com.rsa.CipherMode;
import com.rsa.DataException;
import com.rsa.Marker;
import com.rsa.Padding;

public class CipherProvider implements Marker, CipherFactory {


	
	@Override
	public Cipher createEncipher(byte[] key, byte[] iv) throws DataException, CipherException {
		AesCipherImpl cipher = new AesCipherImpl();
		cipher.initWithIv(key, CipherMode.CBC, Padding.NoPadding, iv);
		return cipher;
	}

	@Override
    public Cipher createCipher(byte[] key) throws DataException, CipherException {
		AesCipherImpl cipher = new AesCipherImpl();
		// No IV is passed because ECB handles each block on its own.
		cipher.init(key, CipherMode.ECB, Padding.NoPadding);
		return cipher;
	}

	@Override
	public Cipher createDecipher(byte[] key, byte[] iv) throws DataException, CipherException {
		AesCipherImpl cipher = new AesCipherImpl();
		cipher.initDecryptWithIv(key, CipherMode.CBC, Padding.NoPadding, iv);
		return cipher;
	}
	

    @Override   
	public int blockSize() {
		return CipherConstants.BLOCK_LENGTH;
	}

    @Override
    public int keySize() {
        return CipherConstants.KEY_LENGTH;
    }
    

}
