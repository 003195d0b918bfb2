package com.cydevia.statusbar;

/**
 * Same two calls as Progress, declared separately; StatusBar implements Progress, not this.
 */
public interface ProgressDisplayer {

  /**
   * Tell the status displayer to start displaying progress.
   */
  public void startProgress();

  /**
   * Tell the status displayer to stop displaying progress.
   */
  public void stopProgress();
}
