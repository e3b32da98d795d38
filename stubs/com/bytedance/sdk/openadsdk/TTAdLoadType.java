package com.bytedance.sdk.openadsdk;

/** Stand-in for the Pangle/CSJ ad SDK's load type (not served). */
public enum TTAdLoadType {
    LOAD
}
