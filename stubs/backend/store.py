"""What the stand-in backend's routes share: its data folder (data/), its state folder (STUB_STATE_DIR,
default target/stub-state) and a reader for the data files."""
import json, os

HERE = os.path.dirname(os.path.abspath(__file__))
DATA = os.path.join(HERE, "data")
STATE = os.environ.get("STUB_STATE_DIR", os.path.join(HERE, "..", "..", "target", "stub-state"))
os.makedirs(STATE, exist_ok=True)


def load(name):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.load(f)


def read(name):
    with open(os.path.join(DATA, name), "rb") as f:
        return f.read()
