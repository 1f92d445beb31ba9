/*
 * Mutable holder of one mail's fields; each setter returns this so calls chain, and
 * EmailManager.send reads the getters, leaving out blank recipients and a null subject or body.
 */
package com.evradex.io.mail;

/**
 * A mail to hand to the device's mail application. Setters chain.
 */
public class Email {

	/**
	 * One address each for to, cc and bcc; send wraps each in a one-element array.
	 */
	private String to;
	private String cc;
	private String bcc;
	private String subject;
	private String body;

	public Email setTo(String to) {
		this.to = to;
		return this;
	}

	public Email setCc(String cc) {
		this.cc = cc;
		return this;
	}

	public Email setBcc(String bcc) {
		this.bcc = bcc;
		return this;
	}

	public Email setSubject(String subject) {
		this.subject = subject;
		return this;
	}

	public Email setBody(String body) {
		this.body = body;
		return this;
	}

	public String getTo() {
		return to;
	}

	public String getCc() {
		return cc;
	}

	public String getBcc() {
		return bcc;
	}

	public String getSubject() {
		return subject;
	}

	public String getBody() {
		return body;
	}
}
