// Stand-in for the Tencent QQ SDK's UiError: why a QQ request failed (not the vendor's code).
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
