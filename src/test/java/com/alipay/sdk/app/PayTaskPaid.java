package com.alipay.sdk.app;

/** Lets a test set the billing stand-in to paid (and back). */
public class PayTaskPaid {
    public static void set(boolean paid) {
        PayTask.paid = paid;
    }
}
