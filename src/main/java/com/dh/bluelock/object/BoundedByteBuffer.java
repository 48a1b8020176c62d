/*
 * Fixed-capacity byte buffer filled by appending whole arrays. A write either copies every byte or
 * nothing, and the position only advances on success.
 */
package com.dh.bluelock.object;

/**
 * 有界Byte数组缓冲区
 */
public final class BoundedByteBuffer {
	
	private byte[] data;
	private int capacity;
	private int position;
	
	/**
	 * 创建bounded数组，指定容量，并写入初始数据
	 */
	public BoundedByteBuffer(int capacity, byte[] src) {
		this.capacity = capacity;
		this.data = new byte[capacity];
		this.write(src);
	}

	public final int getCapacity() {
		return capacity;
	}
	
	/**
	 * @param src 向buffer写入数据
	 * @return 如果指针超过buffer容量，则返回false
	 */
	public final boolean write(byte[] src) {
		// The whole array is rejected if it would overflow. With capacity 4 and position 3, a
		// 2-byte write returns false and leaves data and position unchanged.
		if (position + src.length > this.capacity) {
			return false;
		}
		
		for (byte element : src) {
			data[position++] = element;
		}
		
		return true;
	}
	
	public final byte[] getData() {
		return data;
	}

	/**
	 * 返回当前的位置指针
	 * @return 返回位置指针
	 */
	public final int getPosition() {
		return position;
	}

	public final boolean isFull() {
		return (position >= capacity);
	}
}
