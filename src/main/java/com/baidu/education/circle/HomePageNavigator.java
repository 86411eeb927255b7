/*
 * Routes a Bundle whose int "type" picks the destination screen.
 */
package com.baidu.education.circle;

import android.os.Bundle;

public interface HomePageNavigator {

	public void navigate(Bundle option);
}
