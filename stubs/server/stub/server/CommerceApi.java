/*
 * Cart, favourites, coupons and orders, kept in the in-memory Store. Submit turns the chosen cart
 * rows into an INIT order and removes them from the cart. Pay only builds payment parameters,
 * cancel needs an INIT order and a refund needs a SUCCESS one. myCouPon always answers an empty
 * list, and the cart query always answers an empty coupon list.
 */
package stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend STAND-IN (see {@link Server}): cart, favourites, orders and their states
 * (INIT unpaid, SUCCESS paid, CANCEL, REFUND), pay information, refunds and coupons. An order
 * becomes paid only through GET /stub/pay (a test's or a try's own call), never through the app.
 */
class CommerceApi {

    static void register(Server s) {
        s.old("app/api/shopcart/add", r -> {
            Store.User u = r.user();
            Store.Course c = r.s.course(r.need("courseId", "课程不存在"));
            if (r.s.owns(u, c)) throw new Server.Fail("您已购买该课程");
            if (c.currentPrice <= 0.000001) throw new Server.Fail("免费课程无需购买，请直接报名");
            Store.CartItem item = null;
            for (Store.CartItem i : r.s.cart) if (i.userId == u.userId && i.courseId == c.courseId) item = i;
            boolean existed = item != null;
            if (!existed) {
                item = new Store.CartItem();
                item.id = r.s.nextId();
                item.userId = u.userId;
                item.courseId = c.courseId;
                r.s.cart.add(item);
            }
            return Store.m("id", String.valueOf(item.id), "isexsits", existed, "shopcartList", cart(r.s, u, null));
        });
        s.old("app/api/shopcart/query", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> rows = cart(r.s, u, r.get("ids"));
            double total = 0;
            for (Map<String, Object> row : rows) total += (Double) row.get("currentPrice");
            return Store.m("shopCartList", rows, "totalPrice", total, "couponCodeList", new ArrayList<>());
        });
        s.old("app/api/shopcart/delete", r -> {
            Store.User u = r.user();
            List<String> ids = Arrays.asList(r.need("ids", "请选择要删除的课程").split(","));
            boolean removed = false;
            for (Iterator<Store.CartItem> it = r.s.cart.iterator(); it.hasNext(); ) {
                Store.CartItem i = it.next();
                if (i.userId == u.userId && ids.contains(String.valueOf(i.id))) {
                    it.remove();
                    removed = true;
                }
            }
            if (!removed) throw new Server.Fail("购物车中没有这些课程");
            return null;
        });
        s.old("app/api/user/addFavorite", r -> {
            Store.User u = r.user();
            Store.Course c = r.s.course(r.need("courseId", "课程不存在"));
            List<Integer> favorites = favorites(r.s, u);
            if (!favorites.contains(c.courseId)) favorites.add(0, c.courseId);
            return null;
        });
        s.old("app/api/user/deleteFavorite", r -> {
            Store.User u = r.user();
            for (String id : r.need("courseId", "请选择课程").split(",")) favorites(r.s, u).remove(Integer.valueOf(id.trim()));
            return null;
        });
        s.old("app/api/user/myFavorites", r -> {
            Store.User u = r.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (int id : Store.page(favorites(r.s, u), r.num("currentPage", 1), r.num("pageSize", 10))) {
                Store.Course c = r.s.course(id);
                Map<String, Object> row = r.s.card(c);
                List<Map<String, Object>> members = new ArrayList<>();
                for (Store.Course m : r.s.members(c)) members.add(r.s.card(m));
                row.put("liveBeginTime", r.s.span(c)[0]);
                row.put("courseList", members);
                row.put("teacherList", r.s.teachers(c));
                row.put("isavaliable", 1);
                out.add(row);
            }
            return Store.m("favoriteList", out);
        });
        s.old("app/api/course/myCouPon", r -> {
            r.user();
            return new ArrayList<>();
        });
        s.old("app/api/order/submit", r -> {
            Store.User u = r.user();
            String payType = payType(r.get("payType") == null ? "ALIPAY" : r.get("payType"));
            List<Map<String, Object>> items = cart(r.s, u, r.need("ids", "请选择要购买的课程"));
            if (items.isEmpty()) throw new Server.Fail("购物车中没有这些课程");
            for (Map<String, Object> item : items) {
                if (r.s.owns(u, r.s.course((Integer) item.get("courseId")))) throw new Server.Fail("您已购买：" + item.get("courseName"));
            }
            Store.Order o = new Store.Order();
            o.orderId = r.s.nextId();
            o.userId = u.userId;
            o.payType = payType;
            o.states = "INIT";
            o.createTime = System.currentTimeMillis();
            for (Map<String, Object> item : items) {
                o.courseIds.add((Integer) item.get("courseId"));
                for (Iterator<Store.CartItem> it = r.s.cart.iterator(); it.hasNext(); ) {
                    if (it.next().id == (Integer) item.get("id")) it.remove();
                }
            }
            r.s.seed.orders.add(o);
            return Store.m("order", order(r.s, o));
        });
        // The Alipay string and the WeChat parameters are built locally, and the sign is only the
        // hex hashCode of the amount text. The order keeps its INIT state.
        s.old("app/api/order/pay", r -> {
            Store.Order o = order(r, "INIT", "订单已支付或已关闭");
            o.payType = payType(r.need("payType", "请选择支付方式"));
            String money = String.format("%.2f", (Double) order(r.s, o).get("sumMoney"));
            return Store.m("payType", o.payType,
                    "alipayOrderStr", "out_trade_no=" + o.orderId + "&total_amount=" + money + "&subject=lessons",
                    "wxpayParams", Store.m("appid", "wx-stub", "partnerid", "10000", "prepayid", "wx" + o.orderId,
                            "package", "Sign=WXPay", "noncestr", Long.toHexString(System.nanoTime()),
                            "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString(money.hashCode())));
        });
        s.old("app/api/order/myOrderList", r -> {
            Store.User u = r.user();
            String states = r.get("states");
            List<Store.Order> mine = new ArrayList<>();
            for (Store.Order o : r.s.seed.orders) {
                if (o.userId == u.userId && (states == null || states.isEmpty() || states.equals(o.states))) mine.add(0, o);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Order o : Store.page(mine, r.num("currentPage", 1), r.num("pageSize", 10))) out.add(order(r.s, o));
            return Store.m("orderList", out);
        });
        s.old("app/api/order/cancelOrder", r -> {
            order(r, "INIT", "只能取消未支付的订单").states = "CANCEL";
            return null;
        });
        s.old("app/api/order/submitRefund", r -> {
            Store.Order o = order(r, "SUCCESS", "只有已支付的订单可以退款");
            o.reason = r.need("reason", "请填写退款原因");
            o.states = "REFUND";
            return Store.m("orderId", o.orderId, "states", o.states, "reason", o.reason);
        });
    }

    /** The user's cart rows (the course card with the cart item id), all or those of "1,2". */
    private static List<Map<String, Object>> cart(Store s, Store.User u, String ids) {
        List<String> wanted = ids == null ? null : Arrays.asList(ids.split(","));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.CartItem i : s.cart) {
            if (i.userId != u.userId || (wanted != null && !wanted.contains(String.valueOf(i.id)))) continue;
            Map<String, Object> row = s.card(s.course(i.courseId));
            row.put("id", i.id);
            out.add(row);
        }
        return out;
    }

    private static List<Integer> favorites(Store s, Store.User u) {
        if (!s.favorites.containsKey(u.userId)) s.favorites.put(u.userId, new ArrayList<Integer>());
        return s.favorites.get(u.userId);
    }

    private static String payType(String payType) {
        if (!"ALIPAY".equals(payType) && !"WEIXIN".equals(payType)) throw new Server.Fail("不支持的支付方式");
        return payType;
    }

    /** The user's order named by "orderId", which must be in the given state. */
    private static Store.Order order(Server.Req r, String state, String otherwise) {
        Store.User u = r.user();
        for (Store.Order o : r.s.seed.orders) {
            if (o.userId == u.userId && o.orderId == r.num("orderId", -1)) {
                if (!state.equals(o.states)) throw new Server.Fail(otherwise);
                return o;
            }
        }
        throw new Server.Fail("订单不存在");
    }

    /** IndentBean: the order with its courses. */
    private static Map<String, Object> order(Store s, Store.Order o) {
        List<Map<String, Object>> details = new ArrayList<>();
        double sum = 0;
        for (int id : o.courseIds) {
            details.add(s.card(s.course(id)));
            sum += s.course(id).currentPrice;
        }
        return Store.m("orderId", o.orderId, "orderNo", "NO" + o.orderId, "payType", o.payType, "states", o.states,
                "sumMoney", sum, "createTime", Store.date(o.createTime), "reason", o.reason, "trxorderDetailList", details);
    }
}
