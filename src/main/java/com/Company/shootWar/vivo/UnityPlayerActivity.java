/*
 * Inherits all behaviour of UnityPlayerNativeActivity unchanged and adds no members.
 */
package com.Company.shootWar.vivo;

public class UnityPlayerActivity extends UnityPlayerNativeActivity {
}
