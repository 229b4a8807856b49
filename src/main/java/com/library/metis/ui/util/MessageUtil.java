/*
 * Shows user-facing messages: confirm and alert dialogs built with AlertDialog, short toasts, and
 * a ResponseError turned into localized text or a drawable icon. The resource-id overloads format
 * their string with the varargs and pass it to the String overloads, and showToast with a
 * ResponseError runs getResponseErrorText into the plain toast. Dialog choices reach the caller
 * only through MessageCallback, which gets DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
 */
package com.library.metis.ui.util;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.library.metis.network.ResponseError;
import com.library.metis.ui.R;

public class MessageUtil {

    /////////////////////////////////////////////
    // Confirm Dialog
    /////////////////////////////////////////////

    public static void showConfirmDialog(Context context, final MessageCallback callback, int messageId, Object... args) {
        // The resource string is formatted with args before display, so a pattern with one %s and
        // args ("x") shows x in its place.
        showConfirmDialog(context, context.getString(messageId, args), callback);
    }

    public static void showConfirmDialog(Context context, String message, final MessageCallback callback) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        // Because the dialog is cancelable, closing it with back or an outside tap dismisses it
        // without calling the callback, since only the two buttons invoke it.
        dialog.setCancelable(true);
        dialog.setTitle(R.string.alert);
        dialog.setMessage(message);

        dialog.setPositiveButton(R.string.confirm, (dialogInterface, which) -> {
            callback.onDialogResult(DialogInterface.BUTTON_POSITIVE);
        });
        dialog.setNegativeButton(R.string.cancel, (dialogInterface, which) -> {
            callback.onDialogResult(DialogInterface.BUTTON_NEGATIVE);
        });

        dialog.show();
    }

    /**
     * Receives the DialogInterface constant of the button that was pressed.
     */
    public interface MessageCallback {
        void onDialogResult(int which);
    }

    ///////////////////////////////////////////////
    // Alert Dialog
    ///////////////////////////////////////////////

    public static void showAlertDialog(Context context, String message) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        // Not cancelable, so the confirm button is the only way to close this dialog.
        dialog.setCancelable(false);
        dialog.setTitle(R.string.alert);
        dialog.setMessage(message);

        dialog.setPositiveButton(R.string.confirm, (dialogInterface, which) -> {
            dialogInterface.dismiss();
        });

        dialog.show();
    }

    public static void showAlertDialog(Context context, String message, final MessageCallback callback) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);

        dialog.setCancelable(false);
        dialog.setTitle(R.string.alert);
        dialog.setMessage(message);

        // Only a positive button is set here, so the callback can only ever receive
        // BUTTON_POSITIVE.
        dialog.setPositiveButton(R.string.confirm, (dialogInterface, which) -> {
            callback.onDialogResult(DialogInterface.BUTTON_POSITIVE);
        });

        dialog.show();
    }

    ////////////////////////////////////////////////
    // Toast
    ///////////////////////////////////////////////

    public static void showToast(Context context, int messageId, Object... args) {
        showToast(context, context.getString(messageId, args));
    }

    public static void showToast(Context context, String message) {
        // Any exception from building or showing the toast is swallowed, so callers get no signal
        // when a toast could not appear.
        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {

        }
    }

    public static void showToast(Context context, ResponseError error) {
        showToast(context, getResponseErrorText(context, error));
    }

    /**
     * Maps the error code to a string resource, with codes not listed falling to error_server; any
     * exception, such as from a null error or context, returns the fixed English text in the catch
     * instead of a resource.
     */
    public static String getResponseErrorText(Context context, ResponseError error) {
        try {
            switch (error.getErrorCode()) {
                case 5:
                    return context.getString(R.string.error_auth);
                case 3:
                    return context.getString(R.string.error_timeout);
                case 1:
                case 2:
                    return context.getString(R.string.error_network);
                case 6:
                    return context.getString(R.string.error_server);
                case 4:
                    // For code 4 a non-empty server message is used, formatted with the code; a
                    // message "Bad input" with code 4 passes both values into
                    // error_server_with_error_message, while an empty message gives the plain
                    // error_server text.
                    if (error.getErrorCode() > 0 && !TextUtils.isEmpty(error.getErrorMessage())) {
                        return context.getString(R.string.error_server_with_error_message, error.getErrorMessage(), error.getErrorCode());
                    } else {
                        return context.getString(R.string.error_server);
                    }
                case -2:
                    return context.getString(R.string.error_invalid_url);
                case 7:
                    // The error message is passed as the format argument of this resource.
                    return context.getString(R.string.error_ssl_verified_fail, error.getErrorMessage());
                default:
                    return context.getString(R.string.error_server);
            }
        } catch (Exception e) {
            return "The problem occurred during data loading . \nPlease try again.";
        }
    }


    public static int getResponseErrorIcon(ResponseError error) {
        // Unlike getResponseErrorText there is no try/catch here, so a null error throws instead
        // of falling back; code -2 and unlisted codes share the same alert icon.
        switch (error.getErrorCode()) {
            case 5:
            case 7:
                return R.drawable.ic_security;
            case 1:
            case 2:
                return R.drawable.ic_signal_wifi_off;
            case 3:
                return R.drawable.ic_timer_off;
            case 4:
            case 6:
                return R.drawable.ic_parse_error;
            case -2:
                return R.drawable.ic_alert_circle;
            default:
                return R.drawable.ic_alert_circle;
        }
    }

}
