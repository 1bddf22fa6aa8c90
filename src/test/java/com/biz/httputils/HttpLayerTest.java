package com.biz.httputils;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BaseItems;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.GetTimeModel;
import com.biz.httputils.mode.Item;
import com.biz.httputils.net.ApiException;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.dorronor.waimaibiz.AppTestBase;
import com.dorronor.waimaibiz.activity.LoginActivity;
import com.dorronor.waimaibiz.net.ApiService;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class HttpLayerTest extends AppTestBase {
    private String login(String passwd) {
        AtomicReference<String> token = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        HttpRequestUtil.httpRequest("biz/account/login", "{\"mobile\":\"13800000000\",\"passwd\":\"" + passwd + "\"}",
                new HttpRequestCallback<BizResponse>() {
                    @Override
                    public void onSuccess(BizResponse response) {
                        token.set(response.data.token);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        failure.set(msg);
                    }
                });
        waitFor(() -> token.get() != null || failure.get() != null);
        return token.get() != null ? token.get() : "failure:" + failure.get();
    }

    @Test
    public void seededAccountLogsInAndGetsAToken() {
        String token = login("123456");
        assertFalse(token.startsWith("failure:"));
        assertFalse(token.isEmpty());
    }

    @Test
    public void wrongPasswordReachesOnFailureWithTheServersMessage() {
        assertEquals("failure:密码错误", login("654321"));
    }

    @Test
    public void unknownTokenSendsTheMerchantToLogin() {
        App.getInstance().setTOKEN("no-such-token");
        HttpRequestUtil.httpRequest("biz/shop/shop/index", "{}", new HttpRequestCallback<BizResponse>() {
        });
        assertEquals(LoginActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
    }

    @Test
    public void typedReplyArrivesParsed() {
        App.getInstance().setTOKEN(login("123456"));
        AtomicReference<List<GetTimeModel>> times = new AtomicReference<>();
        HttpRequestUtil.httpRequestWithGenericity("biz/common/getTime", "{}",
                new HttpRequestCallbackWithGenericity<BaseResponse<List<GetTimeModel>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<GetTimeModel>> response) {
                        times.set(response.getData());
                    }
                });
        waitFor(() -> times.get() != null);
        assertFalse(times.get().isEmpty());
        assertNotNull(times.get().get(0).getStrtime());
    }

    @Test
    public void retrofitCallsCarryTheTokenAndErrorsBecomeApiException() {
        ApiService service = RetrofitClient.getRetrofit().create(ApiService.class);
        try {
            service.requestHistoryOrderList("{}", "biz/order/items").map(new ResponseCheck<BaseItems<Item>>(false)).blockingFirst();
            fail("no token must be refused");
        } catch (ApiException e) {
            assertEquals("101", e.getError());
        }
        App.getInstance().setTOKEN(login("123456"));
        BaseItems<Item> orders = service.requestHistoryOrderList("{\"page\":1}", "biz/order/items")
                .map(new ResponseCheck<BaseItems<Item>>(false)).blockingFirst();
        assertTrue(orders.items.size() > 0);
    }
}
