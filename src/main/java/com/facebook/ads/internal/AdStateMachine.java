package com.facebook.ads.internal;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdSettings$IntegrationErrorMode;
import com.facebook.ads.internal.protocol.AdErrorType;

import common.util.AdUtils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Class for track ad states and checking is user make valid transitions
 */
public final class AdStateMachine {
  /**
   * States of ad
   */
  public static enum AdState {
    CREATED, LOADING, LOADED, SHOWING, SHOWN, DESTROYED, ERROR
  }

  /**
   * Each state has exactly one allowed next state; DESTROYED and ERROR can only go back to
   * LOADING.
   */
  public static final HashMap<AdState, AdState> transitions = new HashMap();

  static {
    transitions.put(AdState.CREATED, AdState.LOADING);
    transitions.put(AdState.LOADING, AdState.LOADED);
    transitions.put(AdState.LOADED, AdState.SHOWING);
    transitions.put(AdState.SHOWING, AdState.SHOWN);
    transitions.put(AdState.SHOWN, AdState.LOADING);
    transitions.put(AdState.DESTROYED, AdState.LOADING);
    transitions.put(AdState.ERROR, AdState.LOADING);
  }

  public AdState state;
  public final Context context;
  public final AdEventListener listener;

  /**
   * Creates instance of ad state machine
   */
  public AdStateMachine(Context context, AdEventListener listener) {
    this.context = context;
    this.listener = listener;
    this.state = AdState.CREATED;
  }

  /**
   * Checks is transition from current state to given state valid. If transition illegal it throws
   * exception or log error depending on integration error mode
   *
   * @param state  target state
   * @param action name of current operation
   * @return true if transition is illegal and was reported
   */
  public boolean checkTransition(AdState state, String action) {
    // When the transition is legal the state advances and false is returned, which means nothing
    // was reported.
    if (state.equals(transitions.get(this.state))) {
      this.state = state;
      return false;
    }

    // When the check is turned off in settings, an illegal transition is accepted silently and the
    // state is left unchanged.
    if (!AdSettingsHelper.getInstance(context).getBoolean(
        "adnw_enable_wrong_ad_states_check", true)) {
      return false;
    }

    AdSettings$IntegrationErrorMode errorMode = AdUtils.getIntegrationErrorMode(context);
    String msg = String.format(Locale.US, "You can't call %s for ad in state %s", action, this.state);
    AdErrorType type = AdErrorType.INCORRECT_STATE_ERROR;

    // Crash mode throws; callback mode destroys the ad, reports error 10 to the listener and logs;
    // other modes only log. In none of these modes does the state change.
    switch (errorMode) {
      case INTEGRATION_ERROR_CRASH_DEBUG_MODE:
        throw new IllegalStateException(msg + ". You can change Integration Error mode by setting AdSettings.setIntegrationErrorMode()");
      case INTEGRATION_ERROR_CALLBACK_MODE:
        listener.onDestroy();
        listener.onError(10, type, msg);
        Log.e("FBAudienceNetwork", msg);
        AdErrorLogger.log(context, "api", 1011, new ErrorDetail(msg));
        return true;
      default:
        Log.e("FBAudienceNetwork", msg);
        return true;
    }
  }

  /**
   * Sets the internal state, reporting transitions that don't follow the expected order
   */
  public void setState(AdState state) {
    if (!AdSettingsHelper.getInstance(context).getBoolean(
        "adnw_enable_wrong_ad_states_check", true)) {
      this.state = state;
      return;
    }

    // DESTROYED and ERROR may be entered from any state without being logged.
    if (state.equals(AdState.DESTROYED) || state.equals(AdState.ERROR)) {
      this.state = state;
      return;
    }

    // An unexpected internal transition is logged but is still applied.
    if (!state.equals(transitions.get(this.state))) {
      ErrorDetail errorDetail = new ErrorDetail("Wrong internal transition.", "Form " + this.state + " to " + state);
      AdErrorLogger.log(context, "api", 1010, errorDetail);
    }

    this.state = state;
  }
}
