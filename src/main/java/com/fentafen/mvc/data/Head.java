/*
 * Holds the status block of a server reply, with the JSON keys it is read from and the status and
 * error code values the parsers compare against.
 */
package com.fentafen.mvc.data;

public class Head {
	
	public static final String HEAD_PARSE_KEY = "head";
	public static final String STATUS_PARSE_KEY = "status";
	public static final String ERRORCODE_PARSE_KEY = "errorCode";
	public static final String ERRORMSG_PARSE_KEY = "error";
	
	public static final String OK_FLAG = "SUCCESS";
	public static final String FAIL_FLAG = "FAILED";
	
	//error code
	public static final String LOGINOUTTIME = "LOGINOUTTIME";
	public static final String LOGICERROR = "LOGICERROR";
	public static final String PARAMERROR = "PARAMERROR";
	public static final String EMPTYERROR = "EMPTYERROR";
	//warning
	public static final String WARNING = "WARNING";
	
	/**
	 * These defaults make a Head that was never filled in read as failed, with the WARNING code
	 * and an empty message.
	 */
	private String status = FAIL_FLAG;
	private String errorCode = WARNING;
	private String errorMsg = "";
	private String head;
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Exact, case-sensitive match against SUCCESS, so any other status, including null, counts as
	 * failure.
	 */
	public boolean isAskSuccess(){
		return OK_FLAG.equals(status);
	}
	
	public String getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
	public String getHead() {
		return head;
	}
	public void setHead(String head) {
		this.head = head;
	}

}
