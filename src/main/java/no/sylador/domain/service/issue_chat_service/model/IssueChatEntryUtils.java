/*
 * Turns chat entry data into display values: joinUserNames builds a format string from users'
 * initials, and toChatEntryStatus maps a blob's status to an entry's loading state.
 */
package no.sylador.domain.service.issue_chat_service.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import no.sylador.domain.repository.blobs.model.BlobResourceStatus;

public final class IssueChatEntryUtils {

  // Returns a format string; the %s placeholders are filled in by the caller.
  public static final String joinUserNames(Collection<IssueChatEntryUser> users) {
    // A null or empty collection returns null, so callers must handle a missing string before
    // formatting.
    if (users != null && !users.isEmpty()) {
      String joined;
      String result;
      ArrayList parts = new ArrayList();
      Iterator iterator = users.iterator();

      while(iterator.hasNext()) {
        IssueChatEntryUser it = (IssueChatEntryUser)iterator.next();
        parts.add(it.getInitials());
      }

      // With three or more initials, only the first two are shown, followed by the remaining count
      // and a second %s; for example AB, CD, EF, GH gives "%s AB, CD + 2 %s". Fewer than three
      // initials give a single %s, for example "%s AB, CD".
      if (parts.size() > 2) {
        result = "%s " + (String)parts.get(0) + ", " + (String)parts.get(1) + " + " + (parts.size() - 2) + " %s";
      } else if (parts.size() >= 1) {
        joined = "%s " + (String)parts.get(0);
        if (parts.size() == 2) {
          joined = joined + ", " + (String)parts.get(1);
        }

        result = joined;
      } else {
        result = null;
      }

      return result;
    } else {
      return null;
    }
  }

  /**
   * null and UNKNOWN both give FAILED, ACTIVE gives SUCCEED and INACTIVE gives LOADING; a constant
   * added to BlobResourceStatus without a case here throws NoWhenBranchMatchedException.
   */
  public static final IssueChatEntryStatus toChatEntryStatus(BlobResourceStatus status) {
    IssueChatEntryStatus entryStatus;
    if (status == null) {
      entryStatus = IssueChatEntryStatus.FAILED;
    } else {
      switch(status) {
        case ACTIVE:
          entryStatus = IssueChatEntryStatus.SUCCEED;
          break;
        case INACTIVE:
          entryStatus = IssueChatEntryStatus.LOADING;
          break;
        case UNKNOWN:
          entryStatus = IssueChatEntryStatus.FAILED;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
    }

    return entryStatus;
  }
}
