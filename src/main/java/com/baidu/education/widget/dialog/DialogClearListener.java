/*
 * Declares an interface with no methods, so implementing it imposes no obligations.
 */
package com.baidu.education.widget.dialog;

public interface DialogClearListener {
}
