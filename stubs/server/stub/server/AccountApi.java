/*
 * Answers the app's account calls from the in-memory Store. Each handler reads fields through
 * Server.Req, refuses by throwing Server.Fail with the message the app shows, and returns the
 * reply's data. Tokens come from Store.login. A code from newCode must come before useCode in the
 * code login, the password reset and the phone binding.
 */
package stub.server;

import java.util.Map;

/**
 * Part of the backend STAND-IN (see {@link Server}): accounts, logins, verification codes,
 * passwords, user info, schools, version, feedback and the 辅助线 password.
 */
class AccountApi {

    static void register(Server s) {
        // ---- new API (JSON) ----
        s.json("api/userLogin", r -> {
            Store.User u = r.s.user(r.need("userName", "请输入手机号或账号"));
            if (u == null || !u.password.equals(r.need("password", "请输入密码"))) throw new Server.Fail("账号或密码错误");
            return user(r.s, u, r.s.login(u));
        });
        s.json("api/sendVerifyCode", r -> {
            r.s.newCode(phone(r, "phone"));
            return "验证码已发送";
        });
        s.json("api/userCodeLogin", r -> {
            String phone = phone(r, "phone");
            Store.User u = r.s.user(phone);
            if (u == null || !phone.equals(u.phone)) throw new Server.Fail("该手机号未注册");
            r.s.useCode(phone, r.need("code", "请输入验证码"));
            return user(r.s, u, r.s.login(u));
        });
        s.json("api/retrievePassword", r -> {
            String phone = phone(r, "phone");
            Store.User u = r.s.user(phone);
            if (u == null || !phone.equals(u.phone)) throw new Server.Fail("该手机号未注册");
            String password = password(r.get("password"));
            r.s.useCode(phone, r.need("code", "请输入验证码"));
            u.password = password;
            return "密码已重置";
        });
        s.json("api/changeUserInfo", r -> {
            Store.User u = r.user();
            change(r, u);
            return user(r.s, u, r.token);
        });
        s.json("api/opinion", r -> {
            Store.User u = r.user();
            String content = r.need("opinionContent", "请输入反馈内容");
            r.s.opinions.add(Store.m("userId", u.userId, "phone", r.get("phone"), "opinionContent", content));
            return "感谢您的反馈";
        });
        s.json("api/getPassword", r -> {
            Store.User u = r.user();
            if (u.fzxPassword == null) throw new Server.Fail("未开通辅助线账号");
            return Store.m("password", u.fzxPassword);
        });

        // ---- old API (form) ----
        s.old("app/api/user/verifyCode", r -> {
            String phone = phone(r, "phoneNo");
            if (r.s.user(phone) == null) throw new Server.Fail("该手机号未注册");
            r.s.newCode(phone);
            return null;
        });
        s.old("app/api/user/confirmVerifyCode", r -> {
            String phone = phone(r, "phoneNo");
            Store.User u = r.s.user(phone);
            if (u == null) throw new Server.Fail("该手机号未注册");
            r.s.useCode(phone, r.need("verifyCode", "请输入验证码"));
            return Store.m("token", r.s.login(u));
        });
        s.old("app/api/user/changePassword", r -> {
            Store.User u = r.user();
            String password = password(r.get("password"));
            if (!password.equals(r.get("confirmPassword"))) throw new Server.Fail("两次输入的密码不一致");
            u.password = password;
            return null;
        });
        s.old("app/api/user/changePasswordByOld", r -> {
            Store.User u = r.user();
            if (!u.password.equals(r.get("oldPwd"))) throw new Server.Fail("原密码错误");
            String password = password(r.get("newPwd"));
            if (!password.equals(r.get("newPwdConfirm"))) throw new Server.Fail("两次输入的密码不一致");
            u.password = password;
            return null;
        });
        s.old("app/api/user/sendBundlingVerifyCode", r -> {
            r.user();
            String phone = phone(r, "phoneNo");
            if (r.s.user(phone) != null) throw new Server.Fail("该手机号已被绑定");
            r.s.newCode(phone);
            return null;
        });
        s.old("app/api/user/bundlingPhone", r -> {
            Store.User u = r.user();
            String phone = phone(r, "phoneNo");
            r.s.useCode(phone, r.get("verifyCode"));
            u.phone = phone;
            return null;
        });
        s.old("app/api/user/changeEmail", r -> {
            Store.User u = r.user();
            String email = r.need("email", "请输入邮箱");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Server.Fail("邮箱格式错误");
            u.email = email;
            return null;
        });
        s.old("image/upload", r -> {
            Store.User u = r.user();
            if (r.get("upload") == null) throw new Server.Fail("请选择图片");
            // No image is kept here: the handler only checks that an "upload" field is present,
            // then sets a made-up avatar URL with a fresh id, so each upload gives a new address.
            u.avatar = "http://img.lessons.example/avatar/" + u.userId + "-" + r.s.nextId() + ".jpg";
            return Store.m("picImg", u.avatar);
        });
        s.old("app/api/user/selectSchoolList", r -> Store.m("schoolList", r.s.seed.schools));
        s.old("app/api/version/selectVersionInfo", r -> {
            Store.Version v = r.s.version;
            return Store.m("versionInfo", Store.m("versionNumber", v.versionNumber, "versionInfo", v.versionInfo,
                    "targetUrl", "http://www.lessons.example:82/download/" + v.file));
        });
    }

    /** UserBean: the token and what the screens show and keep. */
    static Map<String, Object> user(Store s, Store.User u, String token) {
        Store.School school = null;
        for (Store.School sc : s.seed.schools) if (sc.schoolId == u.schoolId) school = sc;
        return Store.m("token", token, "userId", u.userId, "userName", u.userName, "nickName", u.nickName,
                "phone", u.phone, "email", u.email, "sex", u.sex, "picImg", u.avatar, "subjectId", u.subjectId,
                "grade", u.grade, "gradeName", s.gradeName(u.grade), "schoolId", u.schoolId,
                "schoolName", school == null ? "" : school.schoolName);
    }

    /** changeUserInfo: the section (subjectId) first, then a grade, which brings its own section. */
    private static void change(Server.Req r, Store.User u) {
        Store s = r.s;
        if (r.get("subjectId") != null) {
            int section = r.num("subjectId", -1);
            boolean known = false;
            for (Store.Section sec : s.seed.sections) known |= sec.sectionId == section;
            if (!known) throw new Server.Fail("学段不存在");
            u.subjectId = section;
            if (s.sectionOfGrade(u.grade) == null || s.sectionOfGrade(u.grade).sectionId != section) u.grade = 0;
        }
        if (r.get("grade") != null) {
            Store.Section sec = s.sectionOfGrade(r.num("grade", -1));
            if (sec == null) throw new Server.Fail("年级不存在");
            u.grade = r.num("grade", -1);
            u.subjectId = sec.sectionId;
        }
        if (r.get("schoolId") != null) u.schoolId = r.num("schoolId", 0);
        if (r.get("nickName") != null) u.nickName = r.get("nickName");
        if (r.get("sex") != null) u.sex = r.get("sex");
    }

    private static String phone(Server.Req r, String key) {
        String phone = r.need(key, "请输入手机号");
        if (!phone.matches("1\\d{10}")) throw new Server.Fail("手机号格式错误");
        return phone;
    }

    private static String password(String password) {
        if (password == null || !password.matches("(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}")) {
            throw new Server.Fail("请输入6-16位数字和字母组合");
        }
        return password;
    }
}
