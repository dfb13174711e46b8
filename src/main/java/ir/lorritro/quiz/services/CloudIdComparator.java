/*
 * Orders Cloud items from highest ID to lowest.
 */
package ir.lorritro.quiz.services;

import ir.lorritro.quiz.model.Cloud;

import java.util.Comparator;

public class CloudIdComparator implements Comparator<Cloud> {
  public final OfflineGcmChecker owner;


  public CloudIdComparator(OfflineGcmChecker owner) {
    this.owner = owner;
  }

  // descending by ID
  @Override
  public int compare(Cloud o1, Cloud o2) {
    long v2 = o2.getID();
    long v1 = o1.getID();

    // For IDs 5 and 9, compare(5, 9) gives 1, so ID 9 sorts first; comparing instead of
    // subtracting cannot overflow a long.
    return (v2 < v1) ? -1 : ((v2 == v1) ? 0 : 1);
  }
}
