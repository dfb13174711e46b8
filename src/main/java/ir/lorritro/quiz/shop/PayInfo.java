/*
 * Serializable holder for one payment: the product's amount, description and SKU, its PaymentType,
 * and the account's user name, password and user ID. One constructor fills the product fields and
 * the other fills the user ID. Credentials are set separately through setUserNameAndPassword.
 */
package ir.lorritro.quiz.shop;

import android.content.Context;

import ir.lorritro.quiz.enums.PaymentType;
import app.helper.QuizUtils;

import java.io.Serializable;

public class PayInfo implements Serializable{
	private long Amount;
	private String Description;
	private PaymentType paymentType;
	private String UserName;
	private String Password;
	private String SKU;
	private String UserID;

	/**
	 * Clears every field except UserID, so getUserID still returns an ID set earlier.
	 */
	public void NULL_ALL() {
		Amount = 0;
		Description = null;
		UserName = null;
		Password = null;
		paymentType = null;
		SKU = null;
	}
	public PayInfo(long Amount,String Description, PaymentType pt,String SKU) {
		super();
		this.Amount = Amount;
		this.Description = Description;
		this.SKU = SKU;
		this.paymentType = pt;
	}

	/**
	 * Leaves amount, description, SKU and credentials unset.
	 */
	public PayInfo(PaymentType pt,String fakeUserVID) {
		super();
		this.UserID = fakeUserVID;
		this.paymentType = pt;
	}
	public long getAmount() {
		return Amount;
	}

	public void setAmount(long amount) {
		Amount = amount;
	}

	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}



	/**
	 * Unset credentials read as empty strings, so they can be sent to the server without null
	 * checks.
	 */
	public String getUserName() {
		if(UserName==null)
			return "";
		return UserName;
	}

	public String getPassword() {
		if(Password==null)
			return "";
		return Password;
	}

	public PaymentType getPaymentType() {
		return paymentType;
	}
	public void setUserNameAndPassword(String username,String password){
		this.Password=password;
		this.UserName=username;
	}
	public String getSKU(){
		return SKU;
	}
	
	/**
	 * When no ID was set, this falls back to QuizUtils.getMyId.
	 */
	public String getUserID(Context context){
		if(UserID==null)
			return QuizUtils.getMyId(context);
		return UserID;
	}
	
	public void setUserID(String userID){
		this.UserID= userID;
	}
	public void setVariableData(Object obj){
	}
}
