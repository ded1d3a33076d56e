package app.session;

import androidx.appcompat.widget.u_2;

import links.DynamicLink;

public class SessionStarter {
  public final DynamicLink session;

  /**
   * The given link is modified in place, since a zero timestamp counts as unset.
   */
  public SessionStarter(DynamicLink session) {
    // Stamp the current time when the link carries none.
    if (session.timestamp == 0) {
      session.timestamp = System.currentTimeMillis();
    }
    this.session = session;
    new u_2(session);
  }
}
