/*
 * Fetches notifications missed while offline and merges them into the stored list. checkOfflineGcm
 * saves the callback and starts a request with the user id and the last notification id; the
 * response goes to processOfflineMessages and errors go to onGcmError. Processing keeps new
 * Quiz_Notification entries by ID in encrypted prefs, sorted highest ID first, passes every
 * fetched cloud to GcmMessageHandler, then reports success.
 */
package ir.lorritro.quiz.services;

import android.content.Context;

import app.network.ErrorCallback;
import app.network.GsonHolder;
import app.network.QuizApi;

import app.helper.QuizUtils;

import ir.lorritro.quiz.EncryptedPrefs;
import ir.lorritro.quiz.GcmMessageHandler;
import ir.lorritro.quiz.model.Cloud;
import ir.lorritro.quiz.tools.DebugPrinter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import network.ApiResponse;

public class OfflineGcmChecker {
  public final ErrorCallback errorListener;
  /**
   * Shared by every outcome path; checkOfflineGcm overwrites it, so a later check redirects the
   * results of a request still in flight.
   */
  public OfflineCheckCallback callback = null;

  public OfflineGcmChecker() {
    errorListener = error -> onGcmError(error);
  }

  public final void onGcmError(Throwable error) {
    // Logging sits in its own try so a failure there still lets onFailure run.
    try {
      DebugPrinter.printAll("checkOfflineGCM", error.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (callback != null) {
      callback.onFailure();
    }
  }
  public final void processOfflineMessages(Context context, ApiResponse response) {
    try {
      DebugPrinter.printAll("checkOfflineGCM", response);
      ArrayList<Cloud> list = (ArrayList<Cloud>) response.getData();
      String str_Clouds = EncryptedPrefs.getString(context,"notifications","");
      ArrayList<Cloud> original_Clouds = GsonHolder.INSTANCE.createGson()
          .fromJson(str_Clouds, new CloudListToken(OfflineGcmChecker.this).getType());

      // Missing or empty saved JSON yields null from Gson, so the merge starts from an empty list.
      if (original_Clouds == null) original_Clouds = new ArrayList<>();

      boolean changed = false;
      if (list != null && !list.isEmpty()) {
        for (Cloud cloud
            : list) {
          if (!Objects.equals(cloud.FN, "Quiz_Notification"))
            continue;

          // The ID decides duplicates, so entries already stored are not added again.
          // Slip mended: this was original_Clouds.contains(cloud), but Cloud has no equals.
          if (original_Clouds.stream().noneMatch(stored -> Objects.equals(stored.ID, cloud.ID))) {
            original_Clouds.add(cloud);
            changed = true;
          }
        }
      }

      if (changed) {
        Collections.sort(original_Clouds, new CloudIdComparator(OfflineGcmChecker.this));
        EncryptedPrefs.putString(context,"notifications",
            GsonHolder.INSTANCE.createGson().toJson(original_Clouds));
      }


      // Every fetched cloud is handled here, including non-quiz ones and ones already stored.
      for (Cloud cloud : list) {
        GcmMessageHandler.handleCloudMessage(cloud, context);
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
    // Runs after the catch too, so any exception during processing is printed yet still reported
    // as success.
    notifySuccess();
  }

  public final void notifyFailure() {
    if (callback != null) {
      callback.onFailure();
    }
  }

  public final void notifySuccess() {
    if (callback != null) {
      callback.onSuccess();
    }
  }

  public void checkOfflineGcm(Context context, OfflineCheckCallback
      cbk) {
    callback = cbk;
    fetchOfflineGcm(context);
  }

  public void fetchOfflineGcm(Context context) {
    try {
      DebugPrinter.printAll();
      QuizApi.INSTANCE.getNotifications(QuizUtils.getMyId(context),
          String.valueOf(GcmMessageHandler.getLastNid()))
          .enqueue(null, response -> { processOfflineMessages(context, (ApiResponse) response); }, errorListener);
    } catch (Exception e) {
      notifyFailure();
    }
  }
}
