/*
 * Feeds hand-written JSON envelopes, parsed by Gson into ResultBean<String>, into the five
 * response functions and checks what each one returns or throws. The test registers itself on the
 * default EventBus for its lifetime and records each UpdateAccountEvent name, which shows when the
 * quiet variants log the user out. failure turns the login flag on before each call, so a later
 * autoLogin check shows whether that call ended the session. Old envelopes carry code and msg; new
 * ones carry code, errorCode and message.
 */
package com.cylaren.live.core;

import android.content.Intent;

import com.cylaren.core.network.exception.ApiException;
import com.cylaren.live.activity.MainActivity;
import com.cylaren.live.application.App;
import com.cylaren.live.bean.ResultBean;
import com.cylaren.live.event.UpdateAccountEvent;
import com.cylaren.live.manager.SPManager;
import com.cylaren.live.network.api.ResponseFunc;
import com.cylaren.live.network.api.ResponseFuncIsLogin;
import com.cylaren.live.network.api.ResponseNewDetailFunc;
import com.cylaren.live.network.api.ResponseNewFunc;
import com.cylaren.live.network.api.ResponseNewSchoolFunc;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the response functions make of the two envelopes: the result, the server's message as an
 * error, or a lost session.
 */
@RunWith(RobolectricTestRunner.class)
public class ResponseFuncTest {
    /**
     * Filled in the order events are posted; the lost-session test reads the first entry.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // Registered before any function runs so no posted event is missed; tearDown unregisters
        // so the default bus does not keep this instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAccount(UpdateAccountEvent event) {
        events.add(event.getName());
    }

    private static ResultBean<String> bean(String json) {
        // The anonymous TypeToken subclass keeps the String type argument, so Gson reads result as
        // a String.
        return new Gson().fromJson(json, new TypeToken<ResultBean<String>>() {
        }.getType());
    }

    /** Runs func on the envelope; returns the message of the ApiException it throws. */
    private static String failure(Func1<ResultBean<String>, String> func, String json) {
        // Turns the flag on for every call, so if it is off afterwards, that call logged the user
        // out.
        SPManager.changeLogin(App.mContext, true);
        try {
            func.call(bean(json));
        } catch (ApiException e) {
            return e.getMessage();
        }
        // Reached only if func returned normally, which fails the test; the return that follows is
        // never executed.
        fail("no ApiException");
        return null;
    }

    @Test
    public void successGivesTheResult() {
        String ok = "{\"success\":true,\"code\":0,\"result\":\"r\"}";
        assertEquals("r", new ResponseFunc<String>().call(bean(ok)));
        assertEquals("r", new ResponseFuncIsLogin<String>().call(bean(ok)));
        assertEquals("r", new ResponseNewFunc<String>().call(bean(ok)));
        assertEquals("r", new ResponseNewDetailFunc<String>().call(bean(ok)));
        assertEquals("r", new ResponseNewSchoolFunc<String>().call(bean(ok)));
    }

    @Test
    public void anErrorCarriesTheServersMessageAndKeepsTheLogin() {
        // Code 500 is an ordinary error here, unlike 90001 below, so the login has to survive it.
        String oldError = "{\"success\":false,\"code\":500,\"msg\":\"课程不存在\"}";
        assertEquals("课程不存在", failure(new ResponseFunc<String>(), oldError));
        assertEquals("课程不存在", failure(new ResponseFuncIsLogin<String>(), oldError));
        String newError = "{\"success\":false,\"code\":1,\"errorCode\":40002,\"message\":\"请先登录学校账号\"}";
        assertEquals("请先登录学校账号", failure(new ResponseNewFunc<String>(), newError));
        assertEquals("请先登录学校账号", failure(new ResponseNewDetailFunc<String>(), newError));
        // the school variant reports the error code (CoursePresenter compares it with "40002")
        assertEquals("40002", failure(new ResponseNewSchoolFunc<String>(), newError));
        // The flag is still on and no event was posted, so none of these errors ended the session.
        assertTrue(SPManager.autoLogin(App.mContext));
        assertTrue(events.isEmpty());
    }

    /**
     * (ResponseFunc and ResponseNewFunc: account's SessionTest, through their screens.)
     */
    @Test
    public void aLostSessionLogsOut() {
        String oldLost = "{\"success\":false,\"code\":90001,\"msg\":\"登录已失效\"}";
        String newLost = "{\"success\":false,\"code\":1,\"errorCode\":4002,\"message\":\"登录已过期\"}";

        // The detail variant treats errorCode 4002 as a lost session. It throws the message, turns
        // auto login off, shows the message as a toast and starts MainActivity.
        assertEquals("登录已过期", failure(new ResponseNewDetailFunc<String>(), newLost));
        assertFalse(SPManager.autoLogin(App.mContext));
        assertEquals("登录已过期", ShadowToast.getTextOfLatestToast());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // the quiet variants tell the screens through UpdateAccountEvent instead
        failure(new ResponseFuncIsLogin<String>(), oldLost);
        // The old quiet variant treats code 90001 as a lost session and turns auto login off
        // without starting a screen.
        assertFalse(SPManager.autoLogin(App.mContext));
        failure(new ResponseNewSchoolFunc<String>(), newLost);
        assertFalse(SPManager.autoLogin(App.mContext));
        // One event per quiet variant, and the first one carries the name subjectId.
        assertEquals(2, events.size());
        assertEquals("subjectId", events.get(0));
        // MainActivity's intent was already taken above, so null here means neither quiet variant
        // started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
