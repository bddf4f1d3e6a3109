// Stand-in for the Garleno SDK's ad error codes; this stand-in loads no ads, so it reports none.
package com.garleno.sdk.nativeads;

public enum ErrorCode {
}
