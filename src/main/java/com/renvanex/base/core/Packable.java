package com.renvanex.base.core;

import java.io.IOException;

/**
 * An object that writes itself as packed values and knows how many bytes that takes.
 */
public interface Packable {

	int getPackSize();

	void messagePack(PackWriter pw) throws IOException;
}
