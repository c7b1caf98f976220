"""Status video feed (https://backend.example/feed/) for Em_Video: the category list (category.php,
{"items": [...]}, active ones in their order) and the videos of one category (video.php with catid,
page, limit: newest first, {"items": [...], "page", "total"}), with each video's file and the
thumbnails they name. Served from data/video_category.json, data/video_items.json and
data/video_clip.mp4, data/video_thumb.png."""

from store import load, read
HOST = r"backend\.example"
PAGE_SIZE = 10
MAX_LIMIT = 50


def categories(req):
    items = [c for c in load("video_category.json") if c.get("active", True)]
    items.sort(key=lambda c: (c["order"], c["id"]))
    return 200, "application/json", {"items": [{"id": c["id"], "name": c["name"], "image": c["image"]} for c in items]}


def videos(req):
    items = load("video_items.json")
    catid = (req.param("catid") or "").strip().lower()
    if catid:
        items = [v for v in items if v["catid"] == catid]
    items.sort(key=lambda v: (v["created"], v["id"]), reverse=True)
    try:
        page = max(int(req.param("page") or 1), 1)
        limit = min(max(int(req.param("limit") or PAGE_SIZE), 1), MAX_LIMIT)
    except ValueError:
        return 400, "application/json", {"error": "bad page or limit"}
    page_items = items[(page - 1) * limit:page * limit]
    return 200, "application/json", {
        "items": [{"name": v["name"], "url": v["url"], "thumb": v["thumb"]} for v in page_items],
        "page": page, "total": len(items)}


def video_file(req):
    if not any(v["id"] == req.match.group("id") for v in load("video_items.json")):
        return 404, "application/json", {"error": "no video " + req.match.group("id")}
    return 200, "video/mp4", read("video_clip.mp4")


def thumb(req):
    name = req.match.group("id")
    known = [v["id"] for v in load("video_items.json")] + ["cat_" + c["id"] for c in load("video_category.json")]
    if name not in known:
        return 404, "application/json", {"error": "no thumbnail " + name}
    return 200, "image/png", read("video_thumb.png")


ROUTES = [
    (HOST, "GET", r"/feed/category\.php", categories),
    (HOST, "GET", r"/feed/video\.php", videos),
    (HOST, "GET", r"/feed/video/(?P<id>[\w-]+)\.mp4", video_file),
    (HOST, "GET", r"/feed/thumb/(?P<id>[\w-]+)\.png", thumb),
]
