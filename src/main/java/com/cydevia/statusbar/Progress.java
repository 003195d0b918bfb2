package com.cydevia.statusbar;

/**
 * Implemented by StatusBar, which forwards both calls to its SBProgress animation.
 */
public interface Progress {

  /**
   * Start some progress.
   */
  public void startProgress();

  /**
   * Stop progress.
   */
  public void stopProgress();

}
