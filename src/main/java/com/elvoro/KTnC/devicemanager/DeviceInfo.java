/*
 * Mutable holder for one device's connection settings: identity, registration mode, direct and
 * DDNS addresses and ports, login, and channel counts. Getters and setters do no checks;
 * LocalConfig.saveDeviceInfo takes the whole object, and LocalConfigTest shows all fourteen fields
 * read back unchanged.
 */
package com.elvoro.KTnC.devicemanager;

/**
 * 正在添加的设备
 */
public final class DeviceInfo {
	private String serialNo;
	/**
	 * Starts at 0 on a new object, unlike LocalConfig.getDeviceId, which returns -1 before
	 * anything is saved.
	 */
	private long id;
	private String name;
	/**
	 * Any int is accepted; LocalConfigTest round-trips 2, while LocalConfig reports 1 before a
	 * save.
	 */
	private int regMode;
	private String ip;
	private String ddnsAddress;
	private String ddnsMarker;
	private int port;
	private int ddnsPort;
	private String username;
	private String password;
	/**
	 * The three channel counts are independent; nothing here checks that they are non-negative or
	 * relates them to each other.
	 */
	private int channelCount;
	private int ipChannelCount;
	private int zeroChannelCount;

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRegMode() {
		return regMode;
	}

	public void setRegMode(int regMode) {
		this.regMode = regMode;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getDdnsAddress() {
		return ddnsAddress;
	}

	public void setDdnsAddress(String ddnsAddress) {
		this.ddnsAddress = ddnsAddress;
	}

	public String getDdnsMarker() {
		return ddnsMarker;
	}

	public void setDdnsMarker(String ddnsMarker) {
		this.ddnsMarker = ddnsMarker;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getDdnsPort() {
		return ddnsPort;
	}

	public void setDdnsPort(int ddnsPort) {
		this.ddnsPort = ddnsPort;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public int getChannelCount() {
		return channelCount;
	}

	public void setChannelCount(int channelCount) {
		this.channelCount = channelCount;
	}

	public int getIpChannelCount() {
		return ipChannelCount;
	}

	public void setIpChannelCount(int ipChannelCount) {
		this.ipChannelCount = ipChannelCount;
	}

	public int getZeroChannelCount() {
		return zeroChannelCount;
	}

	public void setZeroChannelCount(int zeroChannelCount) {
		this.zeroChannelCount = zeroChannelCount;
	}
}
