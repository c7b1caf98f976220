package com.google.firebase.m;

public interface f {

  /**
   * Returns which heartbeat kind to attach for the given tag.
   */
  a a(String headerKey);

  enum a {
    /**
     * Indicates that no heartbeat needs to be added to the request.
     ***/
    NONE(0),
    /**
     * Indicates that a heartbeat for the sdk from where the request is being sent needs to be added
     * in the request.
     ***/
    SDK(1),
    /**
     * Indicates that a global heartbeat that includes heartbeats for all SDKs needs to be added to
     * the request.
     ***/
    GLOBAL(2),
    /**
     * Indicates that a global heartbeat that includes heartbeat for all of the SDKs and the
     * heartbeat for the SDK from where the request is being sent need to be added to the request.
     ***/
    COMBINED(3);

    /**
     * Numeric code per value, 0 through 3. COMBINED's 3 is SDK's 1 plus GLOBAL's 2.
     */
    private final int code;

    a(int code) {
      this.code = code;
    }

    public int e() {
      return code;
    }
  }
}
