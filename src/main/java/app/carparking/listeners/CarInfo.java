package app.carparking.listeners;

public class CarInfo {
	public CarType carType = null;
	public int cost = 0;
	public int reward = 0;
	public int width = 0;
	public int height = 0;
	public String name = "";

	/**
	 * Plain value holder; fields are public and can be changed after construction.
	 */
	public CarInfo(CarType carType, int cost, int reward, int width, int height, String name) {
		this.carType = carType;
		this.cost = cost;
		this.reward = reward;
		this.width = width;
		this.height = height;
		this.name = name;
	}

}
