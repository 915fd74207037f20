package cmt.chinaway.com.lite.service;

class ServiceStub {
}
