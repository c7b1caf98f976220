"""Trending section (http://studio.example/trending/) for Em_Trending's VideoApi, served from
data/trending_videos.json and data/trending_categories.json:
- api/video/by/{identifier}/{viewType}/{page}/{pageSize}/{sortField}/{sortOrder}?search=...: one page
  (1-based) of videos, {"total", "page", "videos": [{title, video_url, image_url, view_type}]}.
  viewType 1 (grid) or 2 (list) keeps that type's videos, 0 keeps all. identifier picks the filter:
  10 search (title or category contains the value), 11 one category (name equal to the value), 12 every
  video of the view type, 13 the popular ones (at least POPULAR_DOWNLOADS downloads), 17 a suggestion
  (category equal or title containing the value), any other the title containing the value when one is
  given. 12 and 13 ignore the value (it is the list's name). sortField created_at or downloads, sortOrder asc or
  desc.
- api/category/all/{viewType}?version=...: {"version"} alone when the caller's version is current, else
  {"version", "categories": [{identifier, title}]} of that view type in file order.
- media/{id}.mp4 and media/{id}.png: each video's file and thumbnail (data/trending_clip.mp4,
  data/trending_thumb.png)."""

from store import load, read
HOST = r"studio\.example"
BASE_URL = "http://studio.example/trending/"
SORT_FIELDS = ("created_at", "downloads")
MAX_PAGE_SIZE = 100
POPULAR_DOWNLOADS = 2500


def matches(video, identifier, value):
    title, category = video["title"].casefold(), video["category"].casefold()
    if identifier == 12:
        return True
    if identifier == 13:
        return video["downloads"] >= POPULAR_DOWNLOADS
    if identifier == 11:
        return category == value
    if identifier == 10:
        return value in title or value in category
    if identifier == 17:
        return category == value or value in title
    return value in title


def videos(req):
    m = req.match
    identifier, view_type = int(m.group("identifier")), int(m.group("view_type"))
    page, page_size = int(m.group("page")), int(m.group("page_size"))
    field, order = m.group("field"), m.group("order")
    if field not in SORT_FIELDS or order not in ("asc", "desc"):
        return 400, "application/json", {"error": "bad sort " + field + " " + order}
    if page < 1 or not 1 <= page_size <= MAX_PAGE_SIZE:
        return 400, "application/json", {"error": "bad page or page size"}
    value = (req.param("search") or "").strip().casefold()
    items = [v for v in load("trending_videos.json") if view_type in (0, v["view_type"])]
    if identifier in (12, 13) or value:
        items = [v for v in items if matches(v, identifier, value)]
    elif identifier in (10, 11, 17):
        items = []
    items.sort(key=lambda v: (v[field], v["id"]), reverse=order == "desc")
    page_items = items[(page - 1) * page_size:page * page_size]
    return 200, "application/json", {
        "total": len(items), "page": page,
        "videos": [{"title": v["title"], "view_type": v["view_type"],
                    "video_url": BASE_URL + "media/" + v["id"] + ".mp4",
                    "image_url": BASE_URL + "media/" + v["id"] + ".png"} for v in page_items]}


def categories(req):
    data = load("trending_categories.json")
    view_type = int(req.match.group("view_type"))
    if req.param("version") == data["version"]:
        return 200, "application/json", {"version": data["version"]}
    return 200, "application/json", {
        "version": data["version"],
        "categories": [{"identifier": c["identifier"], "title": c["title"]}
                       for c in data["categories"] if c["view_type"] == view_type]}


def media(req):
    vid, ext = req.match.group("id"), req.match.group("ext")
    if not any(v["id"] == vid for v in load("trending_videos.json")):
        return 404, "application/json", {"error": "no video " + vid}
    if ext == "mp4":
        return 200, "video/mp4", read("trending_clip.mp4")
    return 200, "image/png", read("trending_thumb.png")


ROUTES = [
    (HOST, "GET", r"/trending/api/video/by/(?P<identifier>-?\d+)/(?P<view_type>\d+)/(?P<page>\d+)/(?P<page_size>\d+)"
                  r"/(?P<field>[\w]+)/(?P<order>\w+)", videos),
    (HOST, "GET", r"/trending/api/category/all/(?P<view_type>\d+)", categories),
    (HOST, "GET", r"/trending/media/(?P<id>[\w-]+)\.(?P<ext>mp4|png)", media),
]
