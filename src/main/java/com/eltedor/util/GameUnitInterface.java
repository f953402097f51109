/*
 * Callback the game implements to receive activation-code upload results as three strings.
 */
package com.eltedor.util;

/**
 * Implemented by the game: receives the server's answer to GameUnit.uploadActivationCode.
 */
public interface GameUnitInterface {
	void UploadActivationCode(String result, String content, String uuid);
}
