"""Sample API (https://api.sample-service.example/api/v3/) for app/network/api/ApiService: form-encoded POSTs.
wallpapers: fields type, page, tags, filter; languages: fields oklol (locale), languageId. Served from
data/sample_wallpapers.json and data/sample_languages.json."""

from store import load
PAGE_SIZE = 10
HOST = r"api\.sample-service\.example"


def wallpapers(req):
    items = load("sample_wallpapers.json")
    kind = (req.param("type") or "").strip().lower()
    if kind and kind != "all":
        items = [w for w in items if w["type"] == kind]
    tags = [t.strip().lower() for t in (req.param("tags") or "").split(",") if t.strip()]
    if tags:
        items = [w for w in items if any(t in w["tags"] for t in tags)]
    order = (req.param("filter") or "latest").strip().lower()
    if order == "popular":
        items.sort(key=lambda w: (-w["downloads"], int(w["id"])))
    elif order == "oldest":
        items.sort(key=lambda w: (w["created"], int(w["id"])))
    elif order == "latest":
        items.sort(key=lambda w: (w["created"], int(w["id"])), reverse=True)
    else:
        return 400, "application/json", {"status": "error", "message": "unknown filter: " + order}
    try:
        page = int(req.param("page") or 1)
    except ValueError:
        return 400, "application/json", {"status": "error", "message": "bad page"}
    page = max(page, 1)
    pages = (len(items) + PAGE_SIZE - 1) // PAGE_SIZE
    return 200, "application/json", {
        "status": "ok", "page": page, "pages": pages, "total": len(items),
        "wallpapers": items[(page - 1) * PAGE_SIZE:page * PAGE_SIZE]}


def languages(req):
    locale = (req.param("oklol") or "en").strip().lower()
    wanted = (req.param("languageId") or "").strip()
    walls = load("sample_wallpapers.json")
    out = []
    for lang in load("sample_languages.json"):
        if wanted and lang["id"] != wanted:
            continue
        out.append({"id": lang["id"], "code": lang["code"],
                    "name": lang["names"].get(locale, lang["names"]["en"]),
                    "wallpapers": sum(1 for w in walls if w["language"] == lang["id"])})
    if wanted and not out:
        return 404, "application/json", {"status": "error", "message": "no language " + wanted}
    return 200, "application/json", {"status": "ok", "locale": locale, "languages": out}


ROUTES = [
    (HOST, "POST", r"/api/v3/wallpapers", wallpapers),
    (HOST, "POST", r"/api/v3/languages", languages),
]
