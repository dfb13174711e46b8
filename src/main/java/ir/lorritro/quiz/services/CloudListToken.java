/*
 * Gson type token capturing ArrayList<Cloud>, so stored JSON deserializes into a typed list.
 */
package ir.lorritro.quiz.services;

import com.google.gson.reflect.TypeToken;

import ir.lorritro.quiz.model.Cloud;

import java.util.ArrayList;

class CloudListToken extends TypeToken<ArrayList<Cloud>> {
  public final OfflineGcmChecker owner;


  public CloudListToken(OfflineGcmChecker owner) {
    super();
    this.owner = owner;
  }
}
