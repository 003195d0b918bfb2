package com.cydevia.common;

import java.awt.Image;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Encodes an image into a stream as a 24-bit BMP.
 */

public class BmpEncoder extends ImageEncoder {
	private int m_iWidth = -1;
	private int m_iHeight = -1;
	private int m_iaryRGBPixels[][] = null;

	/**
	 * Constructor (via an Image)
	 * @param imgSrc Source image
	 * @param outputstream Output stream
	 * @exception java.io.IOException Output exception
	 */
	public BmpEncoder(Image imgSrc, OutputStream outputstream)
		throws java.io.IOException {
		super(imgSrc, outputstream);

	}

	/**
	 * Constructor (via an Image Producer)
	 * @param ip Image Producer
	 * @param outputstream Output stream
	 * @exception java.io.IOException Output exception
	 */
	public BmpEncoder(ImageProducer ip, OutputStream outputstream)
		throws java.io.IOException {
		super(ip, outputstream);
	

	}

	/**
	 * Holds the whole image, one int per pixel, until EncodeDone writes it.
	 */
	void EncodeStart(int w, int h) throws IOException {

		m_iWidth = w;
		m_iHeight = h;
		m_iaryRGBPixels = new int[h][w];

	}
	void EncodePixels(
		int x,
		int y,
		int w,
		int h,
		int[] iRGBPixels,
		int off,
		int scansize)
		throws IOException {

		// Copies each source scanline (stride scansize, starting at off) into row y + j from
		// column x.
		for (int j = 0; j < h; j++) {
			System.arraycopy(iRGBPixels, j * scansize + off,
				m_iaryRGBPixels[y + j], x,															w);
		}
	}

	void EncodeDone() throws IOException {

		// Each row is padded to a multiple of four bytes.
		int nPadding = ((m_iWidth * 3 + 3) / 4 * 4) - (m_iWidth * 3);
		// Example: width 5 gives 15 bytes per row, padded to 16, so nPadding is 1.
		int iBitSize = (m_iWidth * 3 + nPadding) * m_iHeight;
		// 54 is the 14-byte file header plus the 40-byte info header.
		int iFileSize = 54 + iBitSize;

		writeString(m_outputStream, "BM");
		PutDWord(iFileSize, m_outputStream);
		// Two reserved words, then the offset of the pixel data.
		PutWord(0, m_outputStream);
		PutWord(0, m_outputStream);
		PutDWord(54, m_outputStream);
		// Info header fields in order: size, width, height, 1 plane, 24 bits per pixel, no
		// compression, pixel data size, then resolution and palette counts left at 0.
		PutDWord(BITMAPINFOHEADER_SIZE, m_outputStream);
		PutDWord(m_iWidth, m_outputStream);
		PutDWord(m_iHeight, m_outputStream);
		PutWord(1, m_outputStream);
		PutWord(24, m_outputStream);
		PutDWord(0, m_outputStream);
		PutDWord(iBitSize, m_outputStream);
		PutDWord(0, m_outputStream);
		PutDWord(0, m_outputStream);
		PutDWord(0, m_outputStream);
		PutDWord(0, m_outputStream);


		// A positive height means rows are stored bottom-up, so the last row is written first.
		for (int y = m_iHeight - 1; y >= 0; y--) {

			for (int x = 0; x < m_iWidth; x++) {
				int iRGB = m_iaryRGBPixels[y][x];
				// The top byte is dropped. Each pixel is written blue, green, red.
				byte b_red = (byte) (iRGB >> 16);
				byte b_green = (byte) (iRGB >> 8);
				byte b_blue = (byte) iRGB;

				PutByte(b_blue, m_outputStream);
				PutByte(b_green, m_outputStream);
				PutByte(b_red, m_outputStream);

			}

			for (int i = 0; i < nPadding; i++) {

				PutByte((byte) 0, m_outputStream);
			}
		}
	}

	// Writes a string to the output stream

	private static final void writeString(OutputStream out, String text)
		throws IOException {

		out.write(text.getBytes());
	}

	// Writes four bytes to the output stream.
	// No type DWORD in Java, so routine takes an int.

	private static final void PutDWord(int value, OutputStream out)
		throws IOException {
		// Little-endian, as the BMP header fields require.
		PutByte((byte) (value & 0x000000FF), out);
		PutByte((byte) ((value >> 8) & 0x000000FF), out);
		PutByte((byte) ((value >> 16) & 0x000000FF), out);
		PutByte((byte) ((value >> 24) & 0x000000FF), out);
	}

	// Writes two bytes to the output stream.
	// No type WORD in Java, so routine takes an int.
	private static final void PutWord(int value, OutputStream out)
		throws IOException {
		PutByte((byte) (value & 0x000000FF), out);
		PutByte((byte) ((value >> 8) & 0x000000FF), out);
	}

	// Writes a single byte to the output stream.
	private static final void PutByte(byte value, OutputStream out)
		throws IOException {
		out.write(value);
	}

	private static final int BITMAPFILEHEADER_SIZE = 14;
	private static final int BITMAPINFOHEADER_SIZE = 40;

}
