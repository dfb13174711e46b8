/*
 * Reports whether an offline notification check succeeded or failed.
 */
package ir.lorritro.quiz.services;

public interface OfflineCheckCallback {
  void onSuccess();

  void onFailure();
}
