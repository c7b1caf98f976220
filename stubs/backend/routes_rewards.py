"""Ad keys and promo apps (https://apps-backend.example/Alpha_Admin/Alpha_Admin/Web-services/) that
Splash reads: key_Application.php with PackageName gives {"response": [...]}, the key rows of that
package; Our_Application.php gives {"response": [...]}, every promo app by AId; the promo apps'
logos and banners are served from images/. Served from data/rewards_keys.json,
data/rewards_apps.json and data/rewards_*.png."""
import os

from store import DATA, load
HOST = r"apps-backend\.example"
BASE = r"/Alpha_Admin/Alpha_Admin"
KEY_FIELDS = ["App_Name", "FB_app_id", "FB_interstial", "FB_native", "FB_native_banner", "FB_banner",
              "FB_custome_native", "Admob_app_id", "Admob_native", "Admob_intertial", "Admob_Banner",
              "add_status", "Startapp_id"]
APP_FIELDS = ["AId", "App_Name", "Package_Name", "App_Logo", "App_Banner", "Playstore_link", "App_Description"]


def app_keys(req):
    package = (req.param("PackageName") or "").strip()
    if not package:
        return 400, "application/json", {"response": [], "error": "PackageName missing"}
    rows = [r for r in load("rewards_keys.json") if r["PackageName"] == package]
    return 200, "application/json", {"response": [{k: r[k] for k in KEY_FIELDS} for r in rows]}


def our_apps(req):
    rows = sorted(load("rewards_apps.json"), key=lambda r: int(r["AId"]))
    return 200, "application/json", {"response": [{k: r[k] for k in APP_FIELDS} for r in rows]}


def image(req):
    path = os.path.join(DATA, "rewards_%s.png" % req.match.group(1))
    if not os.path.isfile(path):
        return 404, "application/json", {"error": "no such image"}
    with open(path, "rb") as f:
        return 200, "image/png", f.read()


ROUTES = [
    (HOST, "*", BASE + r"/Web-services/key_Application\.php", app_keys),
    (HOST, "*", BASE + r"/Web-services/Our_Application\.php", our_apps),
    (HOST, "GET", BASE + r"/images/rewards_((?:banner|logo)_\d+)\.png", image),
]
