// Stands in for the app's cloud server (accounts, profile, articles, reports, messages, firmware),
// which cannot be had: a small HTTP server on the JDK's com.sun.net.httpserver that keeps its state
// in memory. It also stands in for the SMS gateway and, through its /standin/ entry, for what
// editors, doctors, staff and the device library put on the real service.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.valrovio.fetalHealth.consumer.utils.Constants;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in server: the app's API (paths and fields of ApiService, DownloadService and
 * DownLoadService) answered from in-memory state that only the app, tests and the /standin/ entry
 * put there. start() and stop() run it in-process; main() runs it alone.
 */
public class StandInServer {

    static final String SUCCESS = "成功";
    static final String NOT_LOGGED_IN = "登录已失效，请重新登录";
    static final String BAD_CLIENT = "客户端认证失败";
    static final String REGISTERED = "该手机号已注册";
    static final String NOT_REGISTERED = "该手机号未注册";
    static final String WRONG_CODE = "验证码错误";
    static final String WRONG_PASSWORD = "用户名或密码错误";
    static final String WRONG_OLD_PASSWORD = "原密码错误";
    static final String BAD_REFRESH_TOKEN = "刷新令牌无效，请重新登录";
    static final String BAD_GRANT = "不支持的授权类型";
    static final String NO_ROLE = "用户信息不存在";
    static final String NO_REPORT = "报告不存在";
    static final String NO_FILE = "上传文件为空";
    static final String NO_SECTION = "栏目不存在";

    /** JSON routes that need a valid user token; they answer status 401 without one. */
    private static final Set<String> WITH_TOKEN = new HashSet<>(Arrays.asList(
            "GET /users/me/infos", "POST /users/me/updatepassword", "POST /file/avatar",
            "POST /feedback/saveFeedback", "POST /embryo/getEmbryoInformationList",
            "GET /report/embryo/findAllReportByUserInfoId", "GET /report/embryo/findLatestEmbryoReport",
            "GET /getReportInfo", "GET /file/embryo/getFileByReportCode", "GET /device/embryoHardwareCheck"));
    /** Byte routes that need a valid user token; they answer HTTP 401 without one. */
    private static final Set<String> FILES_WITH_TOKEN = new HashSet<>(Arrays.asList(
            "GET /file/download", "GET /device/downloadDevice"));
    /** Routes that need the client credential of the app. */
    private static final Set<String> WITH_CLIENT = new HashSet<>(Arrays.asList(
            "POST /authentication/form", "POST /authentication/mobile", "POST /oauth/token"));
    /** Report fields that only the server sets. */
    private static final Set<String> SERVER_FIELDS = new HashSet<>(Arrays.asList(
            "id", "userInfoId", "nickname", "replyStatus", "replyContent", "mechanism", "doctorName"));
    /** Report fields shown on the shared report page, with their labels. */
    private static final String[][] PAGE_ROWS = {{"nickname", "姓名"}, {"pregnantWeek", "孕周"},
            {"pregnantDay", "孕天"}, {"score", "评分"}, {"baseRate", "胎心基线"}, {"avgRate", "平均胎心率"},
            {"amplitudeVariation", "振幅变异"}, {"circleVariation", "周期变异"}, {"speedUp", "加速"},
            {"speedDown", "减速"}, {"contractionIntensity", "宫缩强度"}, {"babyMovement", "胎动"},
            {"parentBaseRate", "母体心率基线"}, {"doctorName", "医生"}, {"replyContent", "医生回复"}};

    private final int mPort;
    private final String mBase;
    private final Random mRandom = new Random();
    private HttpServer mServer;
    private int mLastId;
    private int mRequests;

    /** Accounts by mobile. */
    private final Map<String, User> mUsers = new HashMap<>();
    private final Map<String, Session> mAccessTokens = new HashMap<>();
    private final Map<String, Session> mRefreshTokens = new HashMap<>();
    /** The last SMS code sent to each mobile, until it is used. */
    private final Map<String, String> mSmsCodes = new HashMap<>();
    private final Map<String, String> mAvatarTypes = new HashMap<>();
    private final Map<String, byte[]> mAvatars = new HashMap<>();
    private final List<JsonObject> mFeedbacks = new ArrayList<>();
    /** Article lists of the two sections, typeId 1 and 2, in the order the app lists them. */
    private final List<JsonArray> mSections = Arrays.asList(new JsonArray(), new JsonArray());
    private final Map<Integer, String[]> mArticlePages = new HashMap<>();
    private final List<JsonObject> mReports = new ArrayList<>();
    /** Ask-the-doctor requests by report code. */
    private final Map<String, JsonObject> mQuestions = new HashMap<>();
    /** Report files (FileListBean fields); their bytes by filePath + "/" + fileName. */
    private final List<JsonObject> mFiles = new ArrayList<>();
    private final Map<String, byte[]> mFileData = new HashMap<>();
    private final List<JsonObject> mDoctorMessages = new ArrayList<>();
    private final List<JsonObject> mSystemMessages = new ArrayList<>();
    private String mFirmwareVersion;
    private String mFirmwareName;
    private byte[] mFirmware;
    /** How many of the next downloads are cut short. */
    private int mCutShort;

    /**
     * A server on the port of Constants.SERVER_URL.
     */
    public StandInServer() {
        this(URI.create(Constants.SERVER_URL).getPort());
    }

    public StandInServer(int port) {
        mPort = port;
        mBase = "http://127.0.0.1:" + port;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = args.length > 0 ? new StandInServer(Integer.parseInt(args[0])) : new StandInServer();
        server.start();
        System.out.println("Stand-in server listening on " + server.mBase);
    }

    public void start() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", mPort), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public void stop() {
        mServer.stop(0);
    }

    // ------------------------------------------------------------------ stand-in entry

    /**
     * The code last sent to the mobile and not used yet, or null.
     */
    public synchronized String smsCode(String mobile) {
        return mSmsCodes.get(mobile);
    }

    /**
     * How many requests have come in so far.
     */
    public synchronized int requests() {
        return mRequests;
    }

    /**
     * Adds an article to section typeId (1: 孕期注意, the first list of the Found tab; 2: 孕期食谱, the
     * second) and returns its id; its summary is the start of its text.
     */
    public synchronized int addArticle(int typeId, String title, String text) {
        if (typeId < 1 || typeId > mSections.size()) {
            throw new IllegalArgumentException(NO_SECTION);
        }
        JsonObject article = new JsonObject();
        int id = nextId();
        article.addProperty("id", id);
        article.addProperty("title", title);
        article.addProperty("summary", text.length() > 40 ? text.substring(0, 40) + "…" : text);
        mSections.get(typeId - 1).add(article);
        mArticlePages.put(id, new String[]{title, text});
        return id;
    }

    /**
     * Holds a firmware: the update check compares its version with the device's.
     */
    public synchronized void putFirmware(String version, String fileName, byte[] data) {
        mFirmwareVersion = version;
        mFirmwareName = fileName;
        mFirmware = data;
    }

    /**
     * Cuts the next count downloads (report files and firmware) short, as a dropped connection
     * does: each declares its whole length, sends the first half and closes.
     */
    public synchronized void cutDownloadsShort(int count) {
        mCutShort = count;
    }

    /**
     * How many downloads are still to be cut short.
     */
    public synchronized int downloadsToCut() {
        return mCutShort;
    }

    /**
     * A doctor of the institution (mechanism) answers a report: sets its reply and makes a doctor
     * message for its user.
     */
    public synchronized void addDoctorReply(String reportCode, String mechanism, String doctorName, String text) {
        JsonObject report = report(reportCode);
        if (report == null) {
            throw new IllegalArgumentException(NO_REPORT);
        }
        report.addProperty("replyStatus", 2);
        report.addProperty("replyContent", text);
        report.addProperty("mechanism", mechanism);
        report.addProperty("doctorName", doctorName);
        JsonObject message = message(doctorName + "医生已回复您的报告", text);
        message.add("userInfoId", report.get("userInfoId"));
        message.addProperty("reportCode", reportCode);
        mDoctorMessages.add(message);
    }

    /**
     * Adds a system message for every user and returns its id.
     */
    public synchronized int addSystemMessage(String title, String text) {
        JsonObject message = message(title, text);
        mSystemMessages.add(message);
        return message.get("id").getAsInt();
    }

    /**
     * Stores a report of the user with that access token or userInfoId. reportJson holds ReportBean
     * fields and "files": [{fileType, fileName, startTime, endTime, data (base64)}]. A report code
     * that is already there updates that report; a file name already there replaces that file.
     * Returns the report code.
     */
    public synchronized String addReport(String tokenOrUserInfoId, String reportJson) {
        Session session = mAccessTokens.get(tokenOrUserInfoId);
        User user = session != null ? session.mUser : userOf(tokenOrUserInfoId);
        if (user == null) {
            throw new IllegalArgumentException(NO_ROLE);
        }
        JsonObject given = JsonParser.parseString(reportJson).getAsJsonObject();
        JsonElement files = given.remove("files");
        String code = given.has("reportCode") ? given.get("reportCode").getAsString() : "R" + nextId();
        JsonObject report = report(code);
        if (report == null) {
            report = new JsonObject();
            report.addProperty("id", String.valueOf(nextId()));
            report.addProperty("userInfoId", user.userInfoId());
            report.add("nickname", user.mRole.get("nickname"));
            report.addProperty("replyStatus", 0);
            mReports.add(report);
        }
        for (Map.Entry<String, JsonElement> field : given.entrySet()) {
            if (!SERVER_FIELDS.contains(field.getKey())) {
                report.add(field.getKey(), field.getValue());
            }
        }
        report.addProperty("reportCode", code);
        for (JsonElement element : files == null ? new JsonArray() : files.getAsJsonArray()) {
            JsonObject file = element.getAsJsonObject();
            byte[] data = Base64.getDecoder().decode(file.remove("data").getAsString());
            String name = file.get("fileName").getAsString();
            file.addProperty("filePath", code);
            file.addProperty("reportCode", code);
            file.add("userInfoId", report.get("userInfoId"));
            file.addProperty("reportType", report.has("type") ? report.get("type").getAsInt() : 0);
            mFiles.removeIf(old -> old.get("filePath").getAsString().equals(code)
                    && old.get("fileName").getAsString().equals(name));
            mFiles.add(file);
            mFileData.put(code + "/" + name, data);
        }
        return code;
    }

    /**
     * The ask-the-doctor request kept with a report (readme, phone, createTime), or null.
     */
    public synchronized JsonObject question(String reportCode) {
        JsonObject question = mQuestions.get(reportCode);
        return question == null ? null : question.deepCopy();
    }

    /**
     * The feedback received, oldest first (userId, userInfoId, feedbackFrom, feedbackType,
     * feedbackDetail, createTime).
     */
    public synchronized List<JsonObject> feedbacks() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject feedback : mFeedbacks) {
            list.add(feedback.deepCopy());
        }
        return list;
    }

    /**
     * The /standin/ entry: the methods above as POST endpoints with JSON bodies.
     */
    private JsonObject standIn(Exchange ex) {
        JsonObject body = ex.json();
        JsonObject content = new JsonObject();
        try {
            switch (ex.mPath) {
                case "/standin/article":
                    content.addProperty("id", addArticle(body.get("typeId").getAsInt(), text(body, "title"),
                            text(body, "text")));
                    break;
                case "/standin/firmware":
                    putFirmware(text(body, "version"), text(body, "fileName"),
                            Base64.getDecoder().decode(text(body, "data")));
                    break;
                case "/standin/doctorReply":
                    addDoctorReply(text(body, "reportCode"), text(body, "mechanism"), text(body, "doctorName"),
                            text(body, "text"));
                    break;
                case "/standin/systemMessage":
                    content.addProperty("id", addSystemMessage(text(body, "title"), text(body, "text")));
                    break;
                case "/standin/report":
                    JsonElement user = body.remove("user");
                    content.addProperty("reportCode", addReport(user == null ? null : user.getAsString(),
                            body.toString()));
                    break;
                default:
                    return null;
            }
        } catch (IllegalArgumentException e) {
            return result(1, e.getMessage());
        }
        return ok(content);
    }

    // ------------------------------------------------------------------ the app's API

    private synchronized void handle(HttpExchange http) throws IOException {
        mRequests++;
        try {
            Exchange ex = new Exchange(http);
            String route = ex.mMethod + " " + ex.mPath;
            User user = user(ex.header("Authorization"));
            JsonObject answer;
            if (user == null && (WITH_TOKEN.contains(route) || route.startsWith("PUT /users/me/infos/"))) {
                answer = result(401, NOT_LOGGED_IN);
            } else if (user == null && FILES_WITH_TOKEN.contains(route)) {
                ex.send(401, "text/plain; charset=utf-8", NOT_LOGGED_IN.getBytes("UTF-8"));
                return;
            } else if (WITH_CLIENT.contains(route) && !isClient(ex.header("Authorization"))) {
                answer = result(401, BAD_CLIENT);
            } else {
                answer = answer(ex, route, user);
            }
            if (answer != null) {
                ex.sendJson(answer);
            } else if (http.getResponseCode() < 0) {
                ex.send(404, "text/plain; charset=utf-8", "Not Found".getBytes("UTF-8"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (http.getResponseCode() < 0) {
                http.sendResponseHeaders(500, -1);
            }
        } finally {
            http.close();
        }
    }

    /**
     * The JSON answer of a route, or null when the route sent its own answer or is unknown.
     */
    private JsonObject answer(Exchange ex, String route, User user) throws IOException {
        if (route.startsWith("PUT /users/me/infos/")) {
            return modifyRole(ex, user, ex.mPath.substring("/users/me/infos/".length()));
        } else if (route.startsWith("GET /image/avatar/")) {
            String name = ex.mPath.substring("/image/avatar/".length());
            if (mAvatars.containsKey(name)) {
                ex.send(200, mAvatarTypes.get(name), mAvatars.get(name));
            }
            return null;
        } else if (route.startsWith("POST /standin/")) {
            return standIn(ex);
        }
        switch (route) {
            case "GET /code/sms":
                return sendSms(ex);
            case "POST /users":
                return register(ex);
            case "POST /authentication/form": {
                User known = mUsers.get(ex.param("username"));
                boolean right = known != null && known.mPassword.equals(ex.param("password"));
                return right ? login(known) : result(1, WRONG_PASSWORD);
            }
            case "POST /authentication/mobile": {
                User known = mUsers.get(ex.param("mobile"));
                if (known == null) {
                    return result(1, NOT_REGISTERED);
                }
                return useCode(ex.param("mobile"), ex.param("smsCode")) ? login(known) : result(1, WRONG_CODE);
            }
            case "POST /oauth/token":
                return refresh(ex);
            case "GET /users/me/infos": {
                JsonArray roles = new JsonArray();
                roles.add(user.mRole);
                return ok(roles);
            }
            case "POST /users/me/resetpassword": {
                User known = mUsers.get(ex.param("mobile"));
                if (known == null) {
                    return result(1, NOT_REGISTERED);
                } else if (!useCode(ex.param("mobile"), ex.param("smsCode"))) {
                    return result(1, WRONG_CODE);
                }
                known.mPassword = ex.param("password");
                return result(0, SUCCESS);
            }
            case "POST /users/me/updatepassword":
                if (!user.mPassword.equals(ex.param("oldPassword"))) {
                    return result(1, WRONG_OLD_PASSWORD);
                }
                user.mPassword = ex.param("password");
                return result(0, SUCCESS);
            case "POST /file/avatar":
                return uploadAvatar(ex);
            case "POST /feedback/saveFeedback": {
                JsonObject feedback = new JsonObject();
                feedback.addProperty("userId", user.mId);
                feedback.addProperty("userInfoId", ex.param("userInfoId"));
                feedback.addProperty("feedbackFrom", number(ex, "feedbackFrom"));
                feedback.addProperty("feedbackType", number(ex, "feedbackType"));
                feedback.addProperty("feedbackDetail", ex.param("feedbackDetail"));
                feedback.addProperty("createTime", System.currentTimeMillis());
                mFeedbacks.add(feedback);
                return result(0, SUCCESS);
            }
            case "POST /embryo/getEmbryoInformationList":
                return articles();
            case "GET /image/embryo/index.html": {
                String[] page = mArticlePages.get(number(ex, "id"));
                if (page == null) {
                    ex.sendHtml(404, "文章不存在", "");
                } else {
                    ex.sendHtml(200, page[0], "<p>" + Exchange.escape(page[1]).replace("\n", "<br>") + "</p>");
                }
                return null;
            }
            case "GET /report/embryo/findAllReportByUserInfoId":
                return findReports(ex.param("userInfoId"), ex.param("date"));
            case "GET /report/embryo/findLatestEmbryoReport": {
                JsonArray reports = findReports(ex.param("userInfoId"), null).getAsJsonArray("content");
                return ok(reports.size() > 0 ? reports.get(0) : null);
            }
            case "GET /getReportInfo": {
                JsonObject report = report(ex.param("reportCode"));
                boolean found = report != null && report.get("userInfoId").getAsString().equals(ex.param("userInfoId"));
                return found ? ok(report) : result(1, NO_REPORT);
            }
            case "GET /parseOriginalFile":
                return askDoctor(ex);
            case "GET /file/embryo/getFileByReportCode":
                return fileList(ex.param("reportCode"), number(ex, "fileType"));
            case "GET /file/download": {
                byte[] data = mFileData.get(ex.param("bucket") + "/" + ex.param("fileName"));
                if (data != null) {
                    sendDownload(ex, data);
                }
                return null;
            }
            case "GET /fetal/index.html":
                reportPage(ex);
                return null;
            case "GET /findUserDoctorMessageInfo":
                return newer(mDoctorMessages, number(ex, "id"), ex.param("userInfoId"));
            case "GET /findAllSysMessage":
                return newer(mSystemMessages, number(ex, "id"), null);
            case "GET /device/embryoHardwareCheck": {
                JsonObject info = new JsonObject();
                info.addProperty("needUpdate", mFirmware != null
                        && compareVersions(mFirmwareVersion, ex.param("version")) > 0);
                if (mFirmware != null) {
                    info.addProperty("fileName", mFirmwareName);
                    info.addProperty("fileSize", mFirmware.length);
                }
                return ok(info);
            }
            case "GET /device/downloadDevice":
                if (mFirmware != null && mFirmwareName.equals(ex.param("filename"))) {
                    sendDownload(ex, mFirmware);
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Sends the bytes of a download, or half of them while downloads are to be cut short.
     */
    private void sendDownload(Exchange ex, byte[] data) throws IOException {
        if (mCutShort > 0) {
            mCutShort--;
            ex.sendHalf(200, "application/octet-stream", data);
        } else {
            ex.send(200, "application/octet-stream", data);
        }
    }

    /**
     * A code for any mobile; the call that uses it checks whether the mobile may register, log in
     * or reset its password (isRegister only says which screen asks).
     */
    private JsonObject sendSms(Exchange ex) {
        String mobile = ex.param("mobile");
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mSmsCodes.put(mobile, code);
        System.out.println("[SMS] " + mobile + ": 您的验证码是 " + code);
        return result(0, "验证码已发送");
    }

    private JsonObject register(Exchange ex) {
        String mobile = ex.param("mobile");
        if (mUsers.containsKey(mobile)) {
            return result(1, REGISTERED);
        } else if (!useCode(mobile, ex.param("smsCode"))) {
            return result(1, WRONG_CODE);
        }
        User user = new User(String.valueOf(nextId()), mobile, ex.param("password"), String.valueOf(nextId()));
        mUsers.put(mobile, user);
        JsonObject bean = new JsonObject();
        bean.add("mainRole", user.mRole);
        bean.addProperty("userId", user.mId);
        bean.addProperty("mobile", mobile);
        bean.addProperty("isMain", true);
        bean.addProperty("userInfoId", user.userInfoId());
        bean.addProperty("doctorActive", false);
        bean.addProperty("updateTime", System.currentTimeMillis());
        return ok(bean);
    }

    private JsonObject login(User user) {
        Session session = new Session(user);
        mAccessTokens.put(session.mAccess, session);
        mRefreshTokens.put(session.mRefresh, session);
        JsonObject bean = result(0, SUCCESS);
        bean.addProperty("access_token", session.mAccess);
        bean.addProperty("refresh_token", session.mRefresh);
        bean.addProperty("token_type", "bearer");
        return bean;
    }

    /**
     * A refresh token is used once: it gives way to a new pair. Its access token stays valid, as the
     * main screen goes on sending it in the calls that it makes while the refresh is under way.
     */
    private JsonObject refresh(Exchange ex) {
        if (!"refresh_token".equals(ex.param("grant_type"))) {
            return result(1, BAD_GRANT);
        }
        Session old = mRefreshTokens.remove(ex.param("refresh_token"));
        if (old == null) {
            return result(401, BAD_REFRESH_TOKEN);
        }
        return login(old.mUser);
    }

    /**
     * Changes only the fields that are sent, as sent (an empty expectedDate, the baby born, stays
     * empty). birth is kept as the epoch milliseconds sent, in a string.
     */
    private JsonObject modifyRole(Exchange ex, User user, String userInfoId) {
        if (!user.userInfoId().equals(userInfoId)) {
            return result(1, NO_ROLE);
        }
        JsonObject role = user.mRole;
        for (String name : new String[]{"nickname", "avatar", "birth", "expectedDate"}) {
            if (ex.param(name) != null) {
                role.addProperty(name, ex.param(name));
            }
        }
        if (ex.param("height") != null) {
            role.addProperty("height", Math.round(decimal(ex.param("height"))));
        }
        if (ex.param("weight") != null) {
            role.addProperty("weight", decimal(ex.param("weight")));
        }
        return ok(role);
    }

    /**
     * Keeps the "avatar" part and answers the address that serves it.
     */
    private JsonObject uploadAvatar(Exchange ex) {
        byte[] data = ex.part("avatar");
        if (data == null || data.length == 0) {
            return result(1, NO_FILE);
        }
        String type = ex.partType("avatar") == null ? "image/png" : ex.partType("avatar");
        String name = nextId() + "." + type.substring(type.indexOf('/') + 1);
        mAvatars.put(name, data);
        mAvatarTypes.put(name, type);
        JsonObject bean = result(0, SUCCESS);
        bean.addProperty("content", mBase + "/image/avatar/" + name);
        return bean;
    }

    /**
     * Both sections in order once any article is there, else none.
     */
    private JsonObject articles() {
        JsonArray sections = new JsonArray();
        for (JsonArray details : mSections) {
            JsonObject section = new JsonObject();
            section.add("details", details);
            sections.add(section);
        }
        return ok(mArticlePages.isEmpty() ? new JsonArray() : sections);
    }

    /**
     * The user's reports, newest first; a month (yyyy-MM) keeps only the reports started in it.
     */
    private JsonObject findReports(String userInfoId, String month) {
        List<JsonObject> found = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        for (JsonObject report : mReports) {
            boolean inMonth = month == null || month.isEmpty()
                    || format.format(new Date(startTime(report))).equals(month);
            if (report.get("userInfoId").getAsString().equals(userInfoId) && inMonth) {
                found.add(report);
            }
        }
        found.sort((a, b) -> Long.compare(startTime(b), startTime(a)));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return ok(list);
    }

    /**
     * Keeps the request (readme, phone) with the report, which then waits for a reply.
     */
    private JsonObject askDoctor(Exchange ex) {
        JsonObject report = report(ex.param("reportCode"));
        if (report == null) {
            return result(1, NO_REPORT);
        }
        JsonObject question = new JsonObject();
        question.addProperty("readme", ex.param("readme"));
        question.addProperty("phone", ex.param("phone"));
        question.addProperty("createTime", System.currentTimeMillis());
        mQuestions.put(ex.param("reportCode"), question);
        report.addProperty("replyStatus", 1);
        return result(0, SUCCESS);
    }

    private JsonObject fileList(String reportCode, int fileType) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject file : mFiles) {
            if (file.get("reportCode").getAsString().equals(reportCode) && file.get("fileType").getAsInt() == fileType) {
                found.add(file);
            }
        }
        found.sort((a, b) -> Long.compare(startTime(a), startTime(b)));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return ok(list);
    }

    /**
     * The shared report page: the report with that server id, which is all the shared link carries
     * besides its type (no token: anyone the link is sent to opens it).
     */
    private void reportPage(Exchange ex) throws IOException {
        for (JsonObject report : mReports) {
            if (report.get("id").getAsString().equals(ex.param("id"))) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                StringBuilder rows = new StringBuilder("<p>监护时间：" + format.format(new Date(startTime(report)))
                        + " - " + format.format(new Date(report.has("endTime") ? report.get("endTime").getAsLong() : 0)) + "</p>");
                for (String[] row : PAGE_ROWS) {
                    JsonElement value = report.get(row[0]);
                    if (value != null && !value.isJsonNull()) {
                        // The contraction intensity is kept in hundredths; the page shows it as the app does.
                        rows.append("<p>").append(row[1]).append("：").append(Exchange.escape(row[0].equals("contractionIntensity")
                                ? value.getAsBigDecimal().movePointLeft(2).stripTrailingZeros().toPlainString()
                                : value.getAsString())).append("</p>");
                    }
                }
                ex.sendHtml(200, "胎心监护报告", rows.toString());
                return;
            }
        }
        ex.sendHtml(404, NO_REPORT, "");
    }

    /**
     * The messages after id, oldest first; userInfoId, when given, keeps only that user's.
     */
    private JsonObject newer(List<JsonObject> messages, int id, String userInfoId) {
        JsonArray list = new JsonArray();
        for (JsonObject message : messages) {
            if (message.get("id").getAsInt() > id
                    && (userInfoId == null || userInfoId.equals(message.get("userInfoId").getAsString()))) {
                list.add(message);
            }
        }
        return ok(list);
    }

    // ------------------------------------------------------------------ helpers

    private boolean useCode(String mobile, String code) {
        boolean right = code != null && code.equals(mSmsCodes.get(mobile));
        if (right) {
            mSmsCodes.remove(mobile);
        }
        return right;
    }

    /**
     * The user of a "bearer <access token>" header (scheme in any case), or null.
     */
    private User user(String authorization) {
        Session session = mAccessTokens.get(credential(authorization, "bearer"));
        return session == null ? null : session.mUser;
    }

    private static boolean isClient(String authorization) {
        String given = credential(authorization, "basic");
        return given != null && given.equals(credential(Constants.CLIENT_AUTHORIZATION, "basic"));
    }

    private static String credential(String authorization, String scheme) {
        if (authorization == null || !authorization.regionMatches(true, 0, scheme + " ", 0, scheme.length() + 1)) {
            return null;
        }
        return authorization.substring(scheme.length() + 1).trim();
    }

    private User userOf(String userInfoId) {
        for (User user : mUsers.values()) {
            if (user.userInfoId().equals(userInfoId)) {
                return user;
            }
        }
        return null;
    }

    private JsonObject report(String reportCode) {
        for (JsonObject report : mReports) {
            if (report.get("reportCode").getAsString().equals(reportCode)) {
                return report;
            }
        }
        return null;
    }

    private JsonObject message(String title, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("id", nextId());
        message.addProperty("title", title);
        message.addProperty("content", text);
        message.addProperty("createTime", System.currentTimeMillis());
        return message;
    }

    private int nextId() {
        return ++mLastId;
    }

    private static JsonObject result(int status, String message) {
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("message", message);
        return result;
    }

    private static JsonObject ok(JsonElement content) {
        JsonObject result = result(0, SUCCESS);
        result.add("content", content);
        return result;
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) ? body.get(name).getAsString() : null;
    }

    /**
     * An integer parameter; 0 when it is not sent.
     */
    private static int number(Exchange ex, String name) {
        String value = ex.param(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    private static float decimal(String value) {
        return value.isEmpty() ? 0 : Float.parseFloat(value);
    }

    private static long startTime(JsonObject item) {
        return item.has("startTime") ? item.get("startTime").getAsLong() : 0;
    }

    /**
     * Compares versions by their numbers ("V1.2.10" > "1.2.9"); a missing version is the oldest.
     */
    private static int compareVersions(String a, String b) {
        String[] x = numbers(a);
        String[] y = numbers(b);
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0;
            long q = i < y.length ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    private static String[] numbers(String version) {
        String digits = version == null ? "" : version.replaceAll("^\\D+|\\D+$", "");
        return digits.isEmpty() ? new String[0] : digits.split("\\D+");
    }

    /** An account with its one role (MainRoleBean fields). */
    private static final class User {
        final String mId;
        String mPassword;
        final JsonObject mRole = new JsonObject();

        User(String id, String mobile, String password, String userInfoId) {
            mId = id;
            mPassword = password;
            mRole.addProperty("userInfoId", userInfoId);
            mRole.addProperty("mobile", mobile);
            mRole.addProperty("guardianMobile", mobile);
        }

        String userInfoId() {
            return mRole.get("userInfoId").getAsString();
        }
    }

    /** One login: an access token and the refresh token that replaces it. */
    private static final class Session {
        final User mUser;
        final String mAccess = UUID.randomUUID().toString();
        final String mRefresh = UUID.randomUUID().toString();

        Session(User user) {
            mUser = user;
        }
    }
}
