package com.quabenor.badsaveapks.Activity;

/**
 * Stand-in for the debug-only settings screen of the sign-in service, which is not rebuilt here.
 */
public class qyqsaveapklistBaseSetActivity001 extends qyqapkYYUserActivity001 {
}
