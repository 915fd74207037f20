package cmt.chinaway.com.lite.component;

class Placeholder {
}
