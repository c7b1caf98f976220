"""Video status studio (Em_Popular's ApiClient): http://studio.example/port/ serves the settings file
(extra/setting.json) and the promo banners (promobanner/promo.json); http://port.studio.example/api/
and http://land.studio.example/api/ serve the portrait and the landscape catalogue: categories,
languages, video pages (10 a page from page 0, ordered by "created" or "downloads", one language or
all with 0, or one category) and the multipart upload, which is stored under the state folder and
listed from then on. Every catalogue path ends with the token path the client sends
("/YOUR_API_TOKEN/no", which Retrofit sends as "%2FYOUR_API_TOKEN%2Fno" where it is not marked
encoded). Data: data/popular_*.json, data/popular_clip.mp4, data/popular_thumb.png,
data/popular_banner.png. A settings file put in the state folder (popular_setting.json) replaces
the data one."""
import json, os, threading, time

from store import DATA, STATE, load
UPLOADS = os.path.join(STATE, "popular_uploads.json")
MEDIA = os.path.join(STATE, "popular_media")
STUDIO = r"studio\.example"
CATALOGUE = r"(port|land)\.studio\.example"
TOKEN = r"(?:/|%2[Ff])YOUR_API_TOKEN(?:/|%2[Ff])no"
PAGE_SIZE = 10
ORDERS = {"created": lambda v: (v["created"], v["id"]), "downloads": lambda v: (v["downloads"], v["id"])}
LOCK = threading.Lock()


def read(path):
    with open(path, "rb") as f:
        return f.read()


def uploads():
    if not os.path.exists(UPLOADS):
        return []
    with open(UPLOADS, encoding="utf-8") as f:
        return json.load(f)


def orientation(req):
    return req.host.split(".")[0]


def catalogue(req):
    """Every video of the host's orientation: the data file's and the uploaded ones."""
    side = orientation(req)
    return [v for v in load("popular_videos.json") + uploads() if v["orientation"] == side]


def video_json(req, v):
    base = "http://%s/" % req.host
    thumb = ("upload/thumb/%d.jpg" if v.get("uploaded") else "video/thumb/%d.png") % v["id"]
    return {"id": v["id"], "title": v["title"], "review": v["review"], "downloads": v["downloads"],
            "created": v["created"], "category": v["category"], "language": v["language"],
            "thumbnail": base + "uploads/cache/image_thumb_api/" + thumb,
            "video": base + ("upload/file/%d.mp4" if v.get("uploaded") else "video/file/%d.mp4") % v["id"]}


def page_of(req, items, order):
    items = sorted(items, key=ORDERS[order], reverse=True)
    page = int(req.match.group("page"))
    return 200, "application/json", [video_json(req, v) for v in items[page * PAGE_SIZE:(page + 1) * PAGE_SIZE]]


def in_language(items, lang):
    return items if lang == 0 else [v for v in items if v["language"] == lang]


def settings(req):
    override = os.path.join(STATE, "popular_setting.json")
    if os.path.exists(override):
        with open(override, encoding="utf-8") as f:
            return 200, "application/json", json.load(f)
    return 200, "application/json", load("popular_setting.json")


def promo(req):
    return 200, "application/json", load("popular_promo.json")


def promo_image(req):
    url = "http://studio.example" + req.path
    if not any(url in (b["app_icon"], b["app_banner"]) for b in load("popular_promo.json")["promo_banner"]):
        return 404, "application/json", {"error": "no promo image"}
    return 200, "image/png", read(os.path.join(DATA, "popular_banner.png"))


def categories(req):
    base = "http://%s/uploads/cache/category_thumb_api/" % req.host
    return 200, "application/json", [{"id": c["id"], "title": c["title"], "image": base + c["image"]}
                                     for c in load("popular_categories.json")]


def category_image(req):
    if not any(c["image"] == req.match.group("name") for c in load("popular_categories.json")):
        return 404, "application/json", {"error": "no category image"}
    return 200, "image/png", read(os.path.join(DATA, "popular_thumb.png"))


def languages(req):
    return 200, "application/json", load("popular_languages.json")


def list_all(req):
    order = req.match.group("order")
    if order not in ORDERS:
        return 400, "application/json", {"error": "unknown order " + order}
    return page_of(req, in_language(catalogue(req), int(req.match.group("lang"))), order)


def list_by(req):
    if req.match.group("filter") != "category":
        return 400, "application/json", {"error": "unknown filter " + req.match.group("filter")}
    items = in_language(catalogue(req), int(req.match.group("lang")))
    return page_of(req, [v for v in items if v["category"] == int(req.match.group("fid"))], "created")


def known(req):
    vid = int(req.match.group("id"))
    return any(v["id"] == vid and not v.get("uploaded") for v in catalogue(req))


def video_file(req):
    if not known(req):
        return 404, "application/json", {"error": "no video"}
    return 200, "video/mp4", read(os.path.join(DATA, "popular_clip.mp4"))


def video_thumb(req):
    if not known(req):
        return 404, "application/json", {"error": "no thumbnail"}
    return 200, "image/png", read(os.path.join(DATA, "popular_thumb.png"))


def uploaded_media(kind, ctype):
    def handler(req):
        path = os.path.join(MEDIA, "%s.%s" % (req.match.group("id"), kind))
        if not any(v["id"] == int(req.match.group("id")) for v in uploads() if v["orientation"] == orientation(req)) \
                or not os.path.exists(path):
            return 404, "application/json", {"error": "no uploaded " + kind}
        return 200, ctype, read(path)
    return handler


def upload(req):
    title = (req.form.get("title") or "").strip()
    if not title or "uploaded_file" not in req.files or "uploaded_file_thum" not in req.files:
        return 400, "application/json", {"error": "title, uploaded_file and uploaded_file_thum are required"}
    with LOCK:
        stored = uploads()
        vid = max([v["id"] for v in load("popular_videos.json") + stored] + [0]) + 1
        os.makedirs(MEDIA, exist_ok=True)
        with open(os.path.join(MEDIA, "%d.mp4" % vid), "wb") as f:
            f.write(req.files["uploaded_file"][1])
        with open(os.path.join(MEDIA, "%d.jpg" % vid), "wb") as f:
            f.write(req.files["uploaded_file_thum"][1])
        stored.append({"id": vid, "title": title, "orientation": orientation(req), "category": 0, "language": 0,
                       "downloads": 0, "created": time.strftime("%Y-%m-%d %H:%M:%S"), "review": False,
                       "uploaded": True, "file_name": req.files["uploaded_file"][0]})
        with open(UPLOADS, "w", encoding="utf-8") as f:
            json.dump(stored, f, indent=2)
    return 200, "application/json", {"status": "success", "id": vid, "message": "Video uploaded for review"}


ROUTES = [
    (STUDIO, "GET", r"/port/extra/setting\.json", settings),
    (STUDIO, "GET", r"/port/promobanner/promo\.json", promo),
    (STUDIO, "GET", r"/port/promobanner/[\w-]+\.png", promo_image),
    (CATALOGUE, "GET", r"/api/category/video/all" + TOKEN, categories),
    (CATALOGUE, "GET", r"/api/language/all" + TOKEN, languages),
    (CATALOGUE, "GET", r"/api/video/all/(?P<page>\d+)/(?P<order>\w+)/(?P<lang>\d+)" + TOKEN, list_all),
    (CATALOGUE, "GET", r"/api/video/by/(?P<filter>\w+)/(?P<page>\d+)/created/(?P<lang>\d+)/(?P<fid>\d+)" + TOKEN,
     list_by),
    (CATALOGUE, "POST", r"/api/video/upload" + TOKEN + "/", upload),
    (CATALOGUE, "GET", r"/(?:uploads/cache/category_thumb_api/)?(?P<name>category/[\w-]+\.png)", category_image),
    (CATALOGUE, "GET", r"/(?:uploads/cache/image_thumb_api/)?video/thumb/(?P<id>\d+)\.png", video_thumb),
    (CATALOGUE, "GET", r"/video/file/(?P<id>\d+)\.mp4", video_file),
    (CATALOGUE, "GET", r"/(?:uploads/cache/image_thumb_api/)?upload/thumb/(?P<id>\d+)\.jpg", uploaded_media("jpg", "image/jpeg")),
    (CATALOGUE, "GET", r"/upload/file/(?P<id>\d+)\.mp4", uploaded_media("mp4", "video/mp4")),
]
