package com.melvilia.kangarooplanet.data.bean;

public class InviteUser {
}
