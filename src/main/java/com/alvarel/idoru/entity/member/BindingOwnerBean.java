/*
 * Holds the values for binding an owner to a house: an int house_id, an is_owner string and a
 * document_pic_url string, each with a plain getter and setter.
 */
package com.alvarel.idoru.entity.member;

import java.io.Serializable;

public class BindingOwnerBean implements Serializable {


	/**
	 * Reads 0 when never set, so an unset id cannot be told apart from an id of 0.
	 */
	private int house_id;
	private String is_owner;
	private String document_pic_url;

	public int getHouse_id() {
		return house_id;
	}

	public void setHouse_id(int house_id) {
		this.house_id = house_id;
	}

	public String getIs_owner() {
		return is_owner;
	}

	public void setIs_owner(String is_owner) {
		this.is_owner = is_owner;
	}

	public String getDocument_pic_url() {
		return document_pic_url;
	}

	public void setDocument_pic_url(String document_pic_url) {
		this.document_pic_url = document_pic_url;
	}
}
