/*
 * Gson type token for List<OpenPayment>, used by Payment to read the server's open-payment list;
 * the Payment reference is only stored.
 */
package ir.lorritro.quiz.shop;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.OpenPayment;

import java.util.List;

class OpenPaymentListToken extends TypeToken<List<OpenPayment>> {
    final Payment payment;

    OpenPaymentListToken(Payment p) {
        super();
        payment = p;
    }
}
