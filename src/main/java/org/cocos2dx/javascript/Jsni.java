/*
 * Forwards a named event to the game's JavaScript through the Cocos2d-x bridge, calling the
 * function named by TopOn.jsFunctionName.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Jsni {

    // 调用游戏JS: cc.PlatformUtils.java2JsEvent('event')，须在GL线程执行
    public static void java2JsEvent(String event) {
        // With event playADFailed, the tests expect the script
        // cc.PlatformUtils.java2JsEvent('playADFailed').
        final String script = TopOn.jsFunctionName + "('" + event + "')";
        AppActivity.app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
