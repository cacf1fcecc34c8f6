/*
 * ApiServer: a stand-in for the app's API server, for development and testing on one machine.
 *
 * All data lives in memory and is lost when the process stops. At start it is seeded from
 * stubs/seed.txt (cities, areas, business categories, notices); users, coupons, events,
 * favourites, QR codes and uploaded images are created through the endpoints.
 *
 * Run from the project root with JDK 17, no libraries:
 *     java stubs/ApiServer.java [port] [seed file]
 * Default port 8080, default seed stubs/seed.txt (or seed.txt in the working directory).
 * It listens on 127.0.0.1 only. Login one-time codes are printed to stdout as "OTP <mobile> <code>".
 *
 * Requests: GET query strings and/or form-encoded POST bodies (UTF-8). Answers: JSON objects
 * with "flag" ("0" success, "1" refused, with the reason in "info"); images/NAME serves bytes.
 * Endpoint names, parameters and answer keys follow what the app code sends and reads.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final SecureRandom RANDOM = new SecureRandom();
    static final String JSON_TYPE = "application/json; charset=utf-8";

    // ------------------------------------------------------------------ store
    // Every access to the store happens while holding LOCK.

    static final Object LOCK = new Object();

    static class User {
        String id, name, businessName, mobile /* "91" + 10 digits */, type /* "1" buyer, "2" seller */;
        String cityId, flagCity, paidStatus = "false", dob = "null", categories = "", image = "null";
        String areaId = "null", address = "null", latitude = "null", longitude = "null", pinCode = "null";
        String kycId, kycFile = "null", kycType = "null";
    }

    /** A coupon (kind "1") or an event (kind "2"). */
    static class Item {
        String id, userId, kind, title = "", detail = "", redeem = "0", image = "null";
        String youtube = "", venue = "", categories = "", saving = "0";
        String active = "1", approved = "1", isActive = "1", isDelete = "0";
        String createdBy, created, updatedBy = "null", updated = "null";
        LocalDateTime start, end;
        int coming, notComing, views;
    }

    record Qr(String buyerId, String itemId, String code, String date) {}

    static final Map<String, String> cities = new LinkedHashMap<>();        // CityID -> CityName
    static final List<String[]> areas = new ArrayList<>();                   // {AreaID, CityID, AreaName}
    static final Map<Integer, String> categories = new LinkedHashMap<>();    // ID -> BusinessCategory
    static final List<String[]> notices = new ArrayList<>();                 // {CreatedDate, Title, Description}
    static final Map<String, User> users = new LinkedHashMap<>();
    static final Map<String, Item> items = new LinkedHashMap<>();
    static final List<Qr> qrCodes = new ArrayList<>();
    static final Set<String> favourites = new LinkedHashSet<>();            // buyerId + "|" + itemId
    static final Map<String, List<String[]>> eventImages = new HashMap<>();  // eventId -> {ID, file name}
    static final Map<String, byte[]> images = new HashMap<>();               // file name -> bytes
    static final Map<String, String> otps = new HashMap<>();                 // UserID -> pending code
    static int lastUser, lastItem, lastKyc, lastFile, lastEventImage;

    // ------------------------------------------------------------------ start

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = args.length > 1 ? Path.of(args[1])
                : Files.exists(Path.of("stubs/seed.txt")) ? Path.of("stubs/seed.txt") : Path.of("seed.txt");
        loadSeed(seed);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", ApiServer::exchange);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("API stand-in listening on http://127.0.0.1:" + port + "/ (seed " + seed + ": "
                + cities.size() + " cities, " + areas.size() + " areas, " + categories.size() + " categories, "
                + notices.size() + " notices)");
        System.out.flush();
    }

    static void loadSeed(Path file) throws IOException {
        int lineNo = 0;
        for (String raw : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            lineNo++;
            String line = raw.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String kind = line.split("\\|", 2)[0].strip();
            int count = switch (kind) { case "city", "category" -> 3; case "area", "notice" -> 4; default -> 0; };
            String[] f = line.split("\\|", Math.max(count, 1));
            for (int i = 0; i < f.length; i++) f[i] = f[i].strip();
            String problem = null;
            if (count == 0) problem = "unknown record kind \"" + kind + "\"";
            else if (f.length != count || Arrays.stream(f).anyMatch(String::isEmpty)) problem = "expected " + count + " non-empty fields";
            else if (kind.equals("city")) {
                if (cities.putIfAbsent(f[1], f[2]) != null) problem = "duplicate city ID " + f[1];
            } else if (kind.equals("area")) {
                if (!cities.containsKey(f[2])) problem = "unknown city ID " + f[2];
                else if (areaById(f[1]) != null) problem = "duplicate area ID " + f[1];
                else areas.add(new String[]{f[1], f[2], f[3]});
            } else if (kind.equals("category")) {
                if (!f[1].matches("\\d{1,9}")) problem = "category ID must be an integer";
                else if (categories.putIfAbsent(Integer.parseInt(f[1]), f[2]) != null) problem = "duplicate category ID " + f[1];
            } else {
                if (!f[1].matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}") || parseDate(f[1]) == null) problem = "date must be yyyy-MM-dd HH:mm:ss";
                else notices.add(new String[]{f[1], f[2], f[3]});
            }
            if (problem != null) throw new IllegalArgumentException(file + " line " + lineNo + ": " + problem);
        }
    }

    // ------------------------------------------------------------------ HTTP

    static void exchange(HttpExchange ex) {
        try {
            String name = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            if (name.startsWith("images/")) {
                byte[] bytes;
                synchronized (LOCK) { bytes = images.get(decode(name.substring(7))); }
                if (bytes == null) send(ex, 404, JSON_TYPE, json(err("Image Not Found.")));
                else send(ex, 200, "image/jpeg", bytes);
                return;
            }
            Map<String, String> p = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            Map<String, Object> answer;
            synchronized (LOCK) { answer = route(decode(name), p); }
            if (answer == null) send(ex, 404, JSON_TYPE, json(err("Not Found.")));
            else send(ex, 200, JSON_TYPE, json(answer));
            System.err.println(ex.getRequestMethod() + " /" + name + " -> " + (answer == null ? "404" : answer.get("info")));
        } catch (Exception e) {
            e.printStackTrace();
            try { send(ex, 500, JSON_TYPE, json(err("Server Error."))); } catch (IOException ignored) { }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Adds the pairs of a form-encoded string (query string or body) to params. */
    static void parseForm(String s, Map<String, String> params) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), decode(eq < 0 ? "" : pair.substring(eq + 1)));
        }
    }

    static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    static Map<String, Object> route(String name, Map<String, String> p) {
        return switch (name) {
            case "Registration" -> registration(p);
            case "Login" -> login(p);
            case "VerifyOTP" -> verifyOtp(p);
            case "GetCity" -> getCity();
            case "GetArea" -> getArea(p);
            case "DataList" -> dataList();
            case "KycImage" -> kycImage(p);
            case "Seller_EditProfile" -> sellerEditProfile(p);
            case "View_Coupon" -> viewCoupon(p);
            case "Add_Coupon" -> addCoupon(p);
            case "Edit_Coupon" -> editCoupon(p);
            case "Sellerused_coupon" -> sellerUsedCoupon(p);
            case "View_Coupon_Buyer" -> viewCouponBuyer(p);
            case "SingleSellerCoupon" -> singleSellerCoupon(p);
            case "sendFavourite" -> sendFavourite(p);
            case "getFavourite" -> getFavourite(p);
            case "GenerateQR" -> generateQr(p);
            case "Buyerused_coupon" -> buyerUsedCoupon(p);
            case "Events_Count" -> eventsCount(p);
            case "MultipleImageGet" -> multipleImageGet(p);
            case "NoticeBoard" -> noticeBoard();
            default -> null;
        };
    }

    // ------------------------------------------------------------------ users

    static Map<String, Object> registration(Map<String, String> p) {
        String mobile = mobile10(v(p, "MobileNo")), type = v(p, "UserType"), city = v(p, "CityID");
        String name = v(p, "Name"), businessName = v(p, "BusinessName");
        if (mobile == null) return err("Enter Valid Mobile No.");
        if (!type.equals("1") && !type.equals("2")) return err("Invalid User Type.");
        if (findUser(mobile, type) != null) return err("Mobile No Already Registered.");
        if (!cities.containsKey(city)) return err("Invalid City.");
        if (name.isEmpty() && businessName.isEmpty()) return err("Name Required.");
        String cats = categoryList(v(p, "BusinessCategory"));
        if (cats == null) return err("Invalid Business Category.");
        User u = new User();
        u.id = String.valueOf(++lastUser);
        u.kycId = String.valueOf(++lastKyc);
        u.name = name;
        u.businessName = businessName;
        u.mobile = "91" + mobile;
        u.type = type;
        u.cityId = u.flagCity = city;
        u.categories = cats;
        users.put(u.id, u);
        return ok("Registration Successfully.", "UserID", u.id);
    }

    static Map<String, Object> login(Map<String, String> p) {
        String mobile = mobile10(v(p, "MobileNo"));
        User u = mobile == null ? null : findUser(mobile, v(p, "UserType"));
        if (u == null) return err("Mobile No Not Registered.");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        otps.put(u.id, code);
        System.out.println("OTP " + mobile + " " + code);
        System.out.flush();
        return ok("SignIn Successfully.", "mMobileNo", mobile, "mUserID", u.id);
    }

    static Map<String, Object> verifyOtp(Map<String, String> p) {
        User u = users.get(v(p, "UserID"));
        String code = u == null ? null : otps.get(u.id);
        if (code == null || !code.equals(v(p, "OTP"))) return err("Invalid OTP.");
        otps.remove(u.id);
        return ok("OTP Verified Successfully.", "Data", map("UserID", u.id, "Name", u.name,
                "BusinessName", u.businessName, "MobileNo", u.mobile, "UserType", u.type, "CityID", u.cityId,
                "FlagCity", u.flagCity, "PaidStatus", u.paidStatus, "DOB", u.dob,
                "BusinessCategory", u.categories, "UserImage", u.image));
    }

    static Map<String, Object> kycImage(Map<String, String> p) {
        User u = users.get(v(p, "UserID"));
        if (u == null) return err("User Not Found.", "Data", List.of());
        String[] area = areaById(u.areaId);
        return ok("Data Found.", "Data", List.of(map("ID", u.kycId, "UserImage", u.image, "FileName", u.kycFile,
                "KYCDocTypeID", u.kycType, "Latitude", u.latitude, "Longitude", u.longitude,
                "Address", u.address, "PinCode", u.pinCode, "AreaName", area == null ? "null" : area[2])));
    }

    static Map<String, Object> sellerEditProfile(Map<String, String> p) {
        User u = users.get(v(p, "UserID"));
        if (u == null) return err("User Not Found.");
        String kid = v(p, "Kid");
        if (!kid.isEmpty() && !kid.equals(u.kycId)) return err("Invalid KYC Record.");
        String mobile = p.containsKey("MobileNo") ? mobile10(v(p, "MobileNo")) : u.mobile.substring(2);
        if (mobile == null) return err("Enter Valid Mobile No.");
        User other = findUser(mobile, u.type);
        if (other != null && other != u) return err("Mobile No Already Registered.");
        String city = val(p, "CityID", u.cityId);
        if (!cities.containsKey(city)) return err("Invalid City.");
        String area = val(p, "AreaID", u.areaId);
        if (area.isEmpty()) area = "null";
        String[] a = areaById(area);
        if (!area.equals("null") && (a == null || !a[1].equals(city))) return err("Invalid Area.");
        String cats = p.containsKey("BusinessCategory") ? categoryList(v(p, "BusinessCategory")) : u.categories;
        if (cats == null) return err("Invalid Business Category.");
        String kycType = v(p, "KYCDocId");
        if (!kycType.isEmpty() && !kycType.equals("1") && !kycType.equals("2")) return err("Invalid KYC Document Type.");
        byte[] userImage = null, kycImage = null;
        if (v(p, "UserIamgeFlag").equals("1") && (userImage = decodeImage(v(p, "UserImage"))) == null) return err("Invalid Image.");
        if (v(p, "Kycimageflag").equals("1") && (kycImage = decodeImage(v(p, "FileName"))) == null) return err("Invalid Document Image.");

        u.mobile = "91" + mobile;
        u.cityId = city;
        u.areaId = area;
        u.categories = cats;
        if (!kycType.isEmpty()) u.kycType = kycType;
        u.businessName = nonBlank(p, "BusinessName", u.businessName);
        u.dob = nonBlank(p, "DOB", u.dob);
        u.address = nonBlank(p, "Address", u.address);
        u.pinCode = nonBlank(p, "PinCode", u.pinCode);
        u.latitude = nonBlank(p, "Latitude", u.latitude);
        u.longitude = nonBlank(p, "Longitude", u.longitude);
        u.image = userImage != null ? saveImage("user", userImage) : nonBlank(p, "UserImage", u.image);
        u.kycFile = kycImage != null ? saveImage("kyc", kycImage) : nonBlank(p, "FileName", u.kycFile);
        return ok("Profile Successfully Updated.", "UserImage", u.image);
    }

    // ------------------------------------------------------------------ lists from the seed

    static Map<String, Object> getCity() {
        List<Object> list = new ArrayList<>();
        cities.forEach((id, name) -> list.add(map("ID", id, "CityName", name)));
        return ok(found(list), "Data", list);
    }

    static Map<String, Object> getArea(Map<String, String> p) {
        String city = v(p, "CityID");
        List<Object> list = new ArrayList<>();
        for (String[] a : areas) if (a[1].equals(city)) list.add(map("AreaID", a[0], "AreaName", a[2]));
        if (!cities.containsKey(city)) return err("Invalid City.", "Data", map("CityWiseAreaList", list));
        return ok(found(list), "Data", map("CityWiseAreaList", list));
    }

    static Map<String, Object> dataList() {
        List<Object> list = new ArrayList<>();
        categories.forEach((id, name) -> list.add(map("ID", id, "BusinessCategory", name)));
        return ok(found(list), "Data", map("BusinessCategoryList", list));
    }

    static Map<String, Object> noticeBoard() {
        List<String[]> sorted = new ArrayList<>(notices);
        sorted.sort((a, b) -> b[0].compareTo(a[0]));   // yyyy-MM-dd HH:mm:ss sorts as text
        List<Object> list = new ArrayList<>();
        for (String[] n : sorted) list.add(map("Title", n[1], "Description", n[2], "CreatedDate", n[0]));
        return ok(found(list), "Data", map("NoticeList", list));
    }

    // ------------------------------------------------------------------ coupons and events (seller)

    static Map<String, Object> addCoupon(Map<String, String> p) {
        User seller = users.get(v(p, "UserID"));
        if (seller == null || !seller.type.equals("2")) return err("Seller Not Found.");
        String kind = v(p, "CouponEvent");
        if (!kind.equals("1") && !kind.equals("2")) return err("Invalid CouponEvent.");
        Item it = new Item();
        it.id = String.valueOf(lastItem + 1);
        it.userId = it.createdBy = seller.id;
        it.kind = kind;
        it.created = LocalDateTime.now().format(STAMP);
        String problem = fill(it, p);
        if (problem != null) return err(problem);
        lastItem++;
        items.put(it.id, it);
        return ok("Document Successfully Saved.", "CouponEventID", it.id);
    }

    static Map<String, Object> editCoupon(Map<String, String> p) {
        Item it = items.get(v(p, "CouponEventID"));
        if (it == null || it.isDelete.equals("1") || !it.userId.equals(v(p, "UserID"))) return err("Coupon Not Found.");
        String problem = fill(it, p);
        if (problem != null) return err(problem);
        it.updatedBy = it.userId;
        it.updated = LocalDateTime.now().format(STAMP);
        return ok("Document Successfully Updated.", "CouponEventID", it.id);
    }

    /**
     * Checks the Add_Coupon / Edit_Coupon params and, only if all are valid, writes them into it.
     * Params that are absent keep the item's value. Returns the refusal message, or null.
     * TotalComing, TotalNotComing and TotalViews are counted by the server, so the sent ones are ignored.
     */
    static String fill(Item it, Map<String, String> p) {
        boolean event = it.kind.equals("2");
        String title = val(p, "Title", it.title);
        if (title.isEmpty()) return "Title Required.";
        LocalDateTime start = p.containsKey("StartDateTime") ? parseDate(v(p, "StartDateTime")) : it.start;
        LocalDateTime end = p.containsKey("EndDateTime") ? parseDate(v(p, "EndDateTime")) : it.end;
        if (start == null || end == null) return "Invalid Date.";
        if (!event) {   // coupons are whole days: the app sends "dd/MM/yyyy 00:00 pm"
            start = start.toLocalDate().atStartOfDay();
            end = end.toLocalDate().atStartOfDay();
        }
        if (end.isBefore(start)) return "End Date Cannot Be Before Start Date.";
        String redeem = val(p, "AllowedRedeemTimes", it.redeem);
        if (redeem.isEmpty()) redeem = "0";
        if (!redeem.matches("\\d{1,6}")) return "Invalid Allowed Redeem Times.";
        String cats = p.containsKey("BusinessCategory") ? categoryList(v(p, "BusinessCategory")) : it.categories;
        if (cats == null) return "Invalid Business Category.";
        byte[] image = null;
        if (v(p, "ImageFlag").equals("1") && (image = decodeImage(v(p, "CouponEventImage"))) == null) return "Invalid Image.";

        it.title = title;
        it.start = start;
        it.end = end;
        it.redeem = String.valueOf(Integer.parseInt(redeem));
        it.categories = cats;
        it.detail = val(p, "Detail", it.detail);
        it.venue = val(p, "Venue", it.venue);
        it.youtube = val(p, "YoutubeLink", it.youtube);
        it.saving = nonBlank(p, "Approxsaving", it.saving);
        if (p.containsKey("ActiveStatus")) it.active = v(p, "ActiveStatus").matches("1|true") ? "1" : "2";
        if (image != null) {
            it.image = saveImage("item", image);
            if (event) eventImages.computeIfAbsent(it.id, k -> new ArrayList<>())
                    .add(new String[]{String.valueOf(++lastEventImage), it.image});
        } else {
            it.image = nonBlank(p, "CouponEventImage", it.image);
        }
        return null;
    }

    static Map<String, Object> viewCoupon(Map<String, String> p) {
        User seller = users.get(v(p, "UserID"));
        List<Object> coupons = new ArrayList<>(), events = new ArrayList<>();
        if (seller == null) return err("User Not Found.", "Data", map("CouponList", coupons, "EvenList", events));
        for (Item it : newestFirst()) {
            if (!it.userId.equals(seller.id) || it.isDelete.equals("1")) continue;
            (isCoupon(it) ? coupons : events).add(sellerRow(it));
        }
        return ok(found(coupons, events), "Data", map("CouponList", coupons, "EvenList", events));
    }

    static Map<String, Object> sellerUsedCoupon(Map<String, String> p) {
        User seller = users.get(v(p, "UserID"));
        List<Object> list = new ArrayList<>();
        if (seller == null) return err("User Not Found.", "Data", map("SellerUsedCouponList", list));
        for (Item it : newestFirst()) {
            if (!it.userId.equals(seller.id) || !isCoupon(it) || qrCount(it, null) == 0) continue;
            Map<String, Object> row = sellerRow(it);
            row.put("cityName", cityName(it));
            list.add(row);
        }
        return ok(found(list), "Data", map("SellerUsedCouponList", list));
    }

    // ------------------------------------------------------------------ coupons and events (buyer)

    static Map<String, Object> viewCouponBuyer(Map<String, String> p) {
        String from = v(p, "StartDateTime"), to = v(p, "EndDateTime"), category = v(p, "BusinessCategory");
        String city = v(p, "CityID"), buyer = v(p, "UserID");
        List<Object> coupons = new ArrayList<>(), events = new ArrayList<>();
        LocalDateTime fromDate = isUnset(from) ? null : parseDate(from), toDate = isUnset(to) ? null : parseDate(to);
        if ((!isUnset(from) && fromDate == null) || (!isUnset(to) && toDate == null))
            return err("Invalid Date.", "Data", map("CouponList", coupons, "EvenList", events));
        for (Item it : newestFirst()) {
            if (!isLive(it) || !city.equals(sellerOf(it).cityId)) continue;
            if (!isUnset(category) && !category.equals("0") && !Arrays.asList(it.categories.split(",")).contains(category)) continue;
            if (fromDate != null && it.end.toLocalDate().isBefore(fromDate.toLocalDate())) continue;
            if (toDate != null && it.start.toLocalDate().isAfter(toDate.toLocalDate())) continue;
            if (isCoupon(it)) coupons.add(buyerRow(it, buyer));
            else {
                Map<String, Object> row = baseRow(it);
                row.put("CityID", sellerOf(it).cityId);
                row.put("ComingStatus", "0");
                events.add(row);
            }
        }
        return ok(found(coupons, events), "Data", map("CouponList", coupons, "EvenList", events));
    }

    static Map<String, Object> singleSellerCoupon(Map<String, String> p) {
        User seller = users.get(v(p, "UserID"));
        String buyer = v(p, "BuyerID");
        List<Object> list = new ArrayList<>();
        if (seller == null) return err("Seller Not Found.", "Data", map("CouponList", list));
        for (Item it : newestFirst()) {
            if (!it.userId.equals(seller.id) || !isCoupon(it) || !isLive(it)) continue;
            Map<String, Object> row = buyerRow(it, buyer);
            row.putAll(map("UserImage", seller.image, "Latitude", seller.latitude, "Longitude", seller.longitude,
                    "DOB", seller.dob, "Address", seller.address));
            list.add(row);
        }
        return ok(found(list), "Data", map("CouponList", list));
    }

    static Map<String, Object> sendFavourite(Map<String, String> p) {
        User buyer = users.get(v(p, "UserID"));
        Item it = items.get(v(p, "CouponID"));
        if (buyer == null) return err("User Not Found.");
        if (it == null || it.isDelete.equals("1")) return err("Coupon Not Found.");
        String key = buyer.id + "|" + it.id, want = v(p, "IsFavourite");
        boolean on = want.equals("1") || (!want.equals("0") && !favourites.contains(key));   // other values toggle
        if (on) favourites.add(key); else favourites.remove(key);
        return ok(on ? "Added To Favourite." : "Removed From Favourite.", "IsFavourite", on ? "1" : "0");
    }

    static Map<String, Object> getFavourite(Map<String, String> p) {
        User buyer = users.get(v(p, "UserID"));
        List<Object> list = new ArrayList<>();
        if (buyer == null) return err("User Not Found.", "Data", map("FavouriteList", list));
        for (String key : favourites) {
            String[] k = key.split("\\|");
            Item it = items.get(k[1]);
            if (k[0].equals(buyer.id) && it != null && it.isDelete.equals("0")) list.add(buyerRow(it, buyer.id));
        }
        return ok(found(list), "Data", map("FavouriteList", list));
    }

    static Map<String, Object> generateQr(Map<String, String> p) {
        User buyer = users.get(v(p, "UserID"));
        Item it = items.get(v(p, "CouponId"));
        if (buyer == null) return err("User Not Found.");
        if (it == null || !isCoupon(it) || !isLive(it)) return err("Coupon Not Found.");
        int used = qrCount(it, buyer.id);
        if (used >= Integer.parseInt(it.redeem)) return err("All QR Code Already Used");
        byte[] salt = new byte[3];
        RANDOM.nextBytes(salt);
        String code = "QR-" + it.id + "-" + buyer.id + "-" + (used + 1) + "-" + HexFormat.of().formatHex(salt).toUpperCase();
        qrCodes.add(new Qr(buyer.id, it.id, code, LocalDateTime.now().format(STAMP)));
        return ok("QRCode Generate Successfully.", "QrCodeString", code, "QRUsed", String.valueOf(used + 1));
    }

    static Map<String, Object> buyerUsedCoupon(Map<String, String> p) {
        User buyer = users.get(v(p, "UserID"));
        List<Object> list = new ArrayList<>();
        if (buyer == null) return err("User Not Found.", "Data", map("BuyerUsedCouponList", list));
        Set<String> seen = new LinkedHashSet<>();
        for (int i = qrCodes.size() - 1; i >= 0; i--)    // most recently redeemed first
            if (qrCodes.get(i).buyerId().equals(buyer.id)) seen.add(qrCodes.get(i).itemId());
        for (String id : seen) list.add(buyerRow(items.get(id), buyer.id));
        return ok(found(list), "Data", map("BuyerUsedCouponList", list));
    }

    static Map<String, Object> eventsCount(Map<String, String> p) {
        Item it = items.get(v(p, "EventID"));
        if (it == null || isCoupon(it) || it.isDelete.equals("1")) {
            // the app reads these keys before looking at info, so they are present (empty) here too
            return err("Event Not Found.", "Title", "", "StartDateTime", "", "EndDateTime", "", "Detail", "",
                    "Venue", "", "YoutubeLink", "");
        }
        it.views++;
        return ok("Event View SuccessFully.", "Title", it.title, "StartDateTime", dateText(it, it.start),
                "EndDateTime", dateText(it, it.end), "Detail", it.detail, "Venue", it.venue,
                "YoutubeLink", it.youtube, "TotalViews", String.valueOf(it.views));
    }

    static Map<String, Object> multipleImageGet(Map<String, String> p) {
        Item it = items.get(v(p, "EventID"));
        List<Object> list = new ArrayList<>();
        if (it == null || isCoupon(it)) return err("Event Not Found.", "Data", map("MultipleImageList", list));
        for (String[] img : eventImages.getOrDefault(it.id, List.of()))
            list.add(map("ID", img[0], "picvideoLnkStatus", img[1]));
        return ok(found(list), "Data", map("MultipleImageList", list));
    }

    // ------------------------------------------------------------------ rows

    /** The keys every coupon/event row has. Coupon dates are dd/MM/yyyy, event dates yyyy-MM-dd HH:mm:ss. */
    static Map<String, Object> baseRow(Item it) {
        return map("ID", it.id, "UserId", it.userId, "CouponEvent", it.kind, "Title", it.title,
                "StartDateTime", dateText(it, it.start), "EndDateTime", dateText(it, it.end), "Detail", it.detail,
                "AllowedRedeemTimes", it.redeem, "TotalComing", String.valueOf(it.coming),
                "TotalNotComing", String.valueOf(it.notComing), "CouponEventImage", it.image,
                "YoutubeLink", it.youtube, "TotalViews", String.valueOf(it.views), "BusinessCategoryID", it.categories,
                "BusinessName", sellerOf(it).businessName, "Venue", it.venue, "ActiveStatus", it.active,
                "ApprovedStatus", it.approved, "IsActive", it.isActive, "IsDelete", it.isDelete,
                "CreatedBy", it.createdBy, "CreatedDatetime", it.created, "UpdatedBy", it.updatedBy,
                "UpdatedDateTime", it.updated);
    }

    /** Seller views: QRUsed counts the codes issued to all buyers. */
    static Map<String, Object> sellerRow(Item it) {
        Map<String, Object> row = baseRow(it);
        long favs = favourites.stream().filter(k -> k.endsWith("|" + it.id)).count();
        row.putAll(map("QRUsed", String.valueOf(qrCount(it, null)), "Approxsaving", it.saving,
                "FavouriteCount", String.valueOf(favs)));
        return row;
    }

    /** Buyer views: QRUsed and IsFavorite ("1"/"0") are for this buyer. */
    static Map<String, Object> buyerRow(Item it, String buyerId) {
        Map<String, Object> row = baseRow(it);
        row.putAll(map("CityID", sellerOf(it).cityId, "cityName", cityName(it),
                "IsFavorite", favourites.contains(buyerId + "|" + it.id) ? "1" : "0",
                "QRUsed", String.valueOf(qrCount(it, buyerId))));
        return row;
    }

    // ------------------------------------------------------------------ helpers

    static List<Item> newestFirst() {
        List<Item> list = new ArrayList<>(items.values());
        Collections.reverse(list);
        return list;
    }

    static boolean isCoupon(Item it) { return it.kind.equals("1"); }

    static boolean isLive(Item it) {
        return it.active.equals("1") && it.approved.equals("1") && it.isDelete.equals("0");
    }

    static User sellerOf(Item it) { return users.get(it.userId); }

    static String cityName(Item it) { return cities.getOrDefault(sellerOf(it).cityId, "null"); }

    static int qrCount(Item it, String buyerId) {
        int n = 0;
        for (Qr q : qrCodes) if (q.itemId().equals(it.id) && (buyerId == null || q.buyerId().equals(buyerId))) n++;
        return n;
    }

    static User findUser(String mobile10, String type) {
        for (User u : users.values()) if (u.mobile.equals("91" + mobile10) && u.type.equals(type)) return u;
        return null;
    }

    static String[] areaById(String id) {
        for (String[] a : areas) if (a[0].equals(id)) return a;
        return null;
    }

    /** 10 digits, also accepted with a leading 91 or +91; null if it is not a mobile number. */
    static String mobile10(String s) {
        s = s.replaceAll("[\\s-]", "");
        if (s.matches("\\+?91\\d{10}")) s = s.substring(s.length() - 10);
        return s.matches("\\d{10}") ? s : null;
    }

    /** Cleans "3, 7,,3" to "3,7"; "" and "null" give ""; null if an ID is not a known category. */
    static String categoryList(String s) {
        if (isUnset(s)) return "";
        Set<String> ids = new LinkedHashSet<>();
        for (String id : s.split(",")) {
            id = id.strip();
            if (id.isEmpty()) continue;
            if (!id.matches("\\d{1,9}") || !categories.containsKey(Integer.parseInt(id))) return null;
            ids.add(String.valueOf(Integer.parseInt(id)));
        }
        return String.join(",", ids);
    }

    static boolean isUnset(String s) { return s.isEmpty() || s.equalsIgnoreCase("null"); }

    static final Pattern DATE = Pattern.compile("(?:(\\d{1,2})/(\\d{1,2})/(\\d{4})|(\\d{4})-(\\d{1,2})-(\\d{1,2}))"
            + "(?:[ T]+(\\d{1,2}):(\\d{2})(?::(\\d{2}))?\\s*([AaPp][Mm])?)?");

    /** Reads dd/MM/yyyy or yyyy-MM-dd, optionally followed by H:mm[:ss] and am/pm; null if invalid. */
    static LocalDateTime parseDate(String s) {
        Matcher m = DATE.matcher(s.strip());
        if (!m.matches()) return null;
        boolean dmy = m.group(1) != null;
        int day = Integer.parseInt(m.group(dmy ? 1 : 6)), month = Integer.parseInt(m.group(dmy ? 2 : 5));
        int year = Integer.parseInt(m.group(dmy ? 3 : 4));
        int hour = m.group(7) == null ? 0 : Integer.parseInt(m.group(7));
        int minute = m.group(8) == null ? 0 : Integer.parseInt(m.group(8));
        int second = m.group(9) == null ? 0 : Integer.parseInt(m.group(9));
        if (m.group(10) != null) {
            if (hour > 12) return null;
            boolean pm = m.group(10).equalsIgnoreCase("pm");
            hour = hour == 12 ? (pm ? 12 : 0) : (pm ? hour + 12 : hour);
        }
        try { return LocalDateTime.of(year, month, day, hour, minute, second); } catch (DateTimeException e) { return null; }
    }

    static String dateText(Item it, LocalDateTime t) { return t.format(isCoupon(it) ? DMY : STAMP); }

    /** Base64 (line breaks allowed) to bytes; null if it is not Base64 or is empty. */
    static byte[] decodeImage(String base64) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(base64);
            return bytes.length == 0 ? null : bytes;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    static String saveImage(String prefix, byte[] bytes) {
        String name = prefix + "_" + (++lastFile) + ".jpg";
        images.put(name, bytes);
        return name;
    }

    /** The trimmed param, or "" if absent. */
    static String v(Map<String, String> p, String key) {
        String s = p.get(key);
        return s == null ? "" : s.strip();
    }

    /** The trimmed param if present (even if empty), else old. */
    static String val(Map<String, String> p, String key, String old) { return p.containsKey(key) ? v(p, key) : old; }

    /** The trimmed param if present and not empty, else old. */
    static String nonBlank(Map<String, String> p, String key, String old) { return v(p, key).isEmpty() ? old : v(p, key); }

    static String found(List<?>... lists) {
        for (List<?> l : lists) if (!l.isEmpty()) return "Data Found.";
        return "No Data Found.";
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    static Map<String, Object> ok(String info, Object... more) { return answer("0", info, more); }

    static Map<String, Object> err(String info, Object... more) { return answer("1", info, more); }

    static Map<String, Object> answer(String flag, String info, Object... more) {
        Map<String, Object> m = map("flag", flag, "info", info);
        m.putAll(map(more));
        return m;
    }

    // ------------------------------------------------------------------ JSON writer

    static byte[] json(Object value) {
        StringBuilder sb = new StringBuilder();
        write(sb, value);
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    static void write(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map<?, ?> m) {
            sb.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) {
                sb.append(sep);
                quote(sb, String.valueOf(e.getKey()));
                sb.append(':');
                write(sb, e.getValue());
                sep = ",";
            }
            sb.append('}');
        } else if (o instanceof Collection<?> c) {
            sb.append('[');
            String sep = "";
            for (Object x : c) {
                sb.append(sep);
                write(sb, x);
                sep = ",";
            }
            sb.append(']');
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            quote(sb, o.toString());
        }
    }

    static void quote(StringBuilder sb, String s) {
        sb.append('"');
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"' -> sb.append("\\\"");
                case '\\' -> sb.append("\\\\");
                case '\n' -> sb.append("\\n");
                case '\r' -> sb.append("\\r");
                case '\t' -> sb.append("\\t");
                case '\b' -> sb.append("\\b");
                case '\f' -> sb.append("\\f");
                default -> {
                    if (c < 0x20 || c == '\u2028' || c == '\u2029') sb.append(String.format("\\u%04x", (int) c));
                    else sb.append(c);
                }
            }
        }
        sb.append('"');
    }
}
