/*
 * Request body that changes the car of a device. It carries the plate, brand, model and the chosen
 * model's id, and the year. Every field starts null, and modelID can only be set, not read back
 * through this class.
 */
package com.yy.autokey.repository.net.model;

/**
 * Changes the car of a device: plate, brand, model (and the chosen model's id) and year.
 */
public class UpdateHphmRequest {

    private String id;
    private String hphm;
    private String brand;
    private String model;
    /**
     * The year is text like the other fields; nothing here checks its format.
     */
    private String year;
    private String modelID;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHphm() {
        return hphm;
    }

    public void setHphm(String hphm) {
        this.hphm = hphm;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setModelID(String modelID) {
        this.modelID = modelID;
    }
}
